/*
 * Holds a page of alert records: status and code strings, then a result with a total count and a
 * list of records, each an alert text and a creation-date string. The paging shape matches the
 * activity-list reply, but the types are separate, so changing one does not affect the other.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 电子围栏告警列表接口返回
 */
public class ElderListResponse implements Serializable {

    private ResultEntity result;
    private String status;
    private String code;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    /**
     * totalRecord and records are stored separately. For example, a count of 40 with 20 records in
     * the list is held as is, and nothing reconciles the two.
     */
    public static class ResultEntity implements Serializable {

        private int totalRecord;
        private List<RecordsEntity> records;

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setRecords(List<RecordsEntity> records) {
            this.records = records;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }

        /**
         * One alert row. Both fields are raw strings, and nothing orders the rows by date here.
         */
        public static class RecordsEntity implements Serializable {

            /**
             * Free text shown as given. It is null if the row was filled without it.
             */
            private String alertInfo;
            private String createDate;

            public void setAlertInfo(String alertInfo) {
                this.alertInfo = alertInfo;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getAlertInfo() {
                return alertInfo;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
