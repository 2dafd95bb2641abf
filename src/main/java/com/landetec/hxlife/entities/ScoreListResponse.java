/*
 * Holds a paged list of point records: status and code strings plus a ResultEntity with a
 * totalRecord count and a list of RecordsEntity. Every record field is a String, including the
 * point values and the operation time. Any sum, comparison or sorting therefore has to parse them
 * first. Getters return stored values unchanged, and setters do no checking.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

public class ScoreListResponse implements Serializable {

    private String status;
    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class ResultEntity implements Serializable {

        /**
         * totalRecord is kept apart from records and is not recomputed from the list size.
         */
        private int totalRecord;
        private List<RecordsEntity> records;

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsEntity> records) {
            this.records = records;
        }

        public static class RecordsEntity implements Serializable {
            /**
             * Field names start with a capital letter, and each accessor pair is named after its
             * field, so getBillNumber reads BillNumber. Renaming a field means keeping its getter
             * and setter in step.
             */
            private String BillNumber;//单据编号
            private String Way;
            private String Type;
            private String Meno;//贡献值备注
            private String StoreName;//贡献商家名称
            private String UserAccount;//贡献顾客账号
            /**
             * LastPoint and Point are both strings. Adding "120" and "30" with + gives "12030", so
             * each must be parsed to a number before any arithmetic.
             */
            private String LastPoint;//抵扣前积分
            private String OperateTime;//操作时间
            private String Point;//贡献值
            /**
             * Way, Type and IsUndo are strings with no fixed set of values enforced here, so tests
             * against them must compare exact text.
             */
            private String IsUndo;

            public String getBillNumber() {
                return BillNumber;
            }

            public void setBillNumber(String BillNumber) {
                this.BillNumber = BillNumber;
            }

            public String getWay() {
                return Way;
            }

            public void setWay(String Way) {
                this.Way = Way;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getMeno() {
                return Meno;
            }

            public void setMeno(String Meno) {
                this.Meno = Meno;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public String getUserAccount() {
                return UserAccount;
            }

            public void setUserAccount(String UserAccount) {
                this.UserAccount = UserAccount;
            }

            public String getLastPoint() {
                return LastPoint;
            }

            public void setLastPoint(String LastPoint) {
                this.LastPoint = LastPoint;
            }

            public String getOperateTime() {
                return OperateTime;
            }

            public void setOperateTime(String OperateTime) {
                this.OperateTime = OperateTime;
            }

            public String getPoint() {
                return Point;
            }

            public void setPoint(String Point) {
                this.Point = Point;
            }

            public String getIsUndo() {
                return IsUndo;
            }

            public void setIsUndo(String IsUndo) {
                this.IsUndo = IsUndo;
            }
        }

    }
}
