/*
 * Holds a page of expense records: status and code strings, then a result with a total count and a
 * list of records. Each record has a text field, an operate-time string and a value string, all
 * returned exactly as set.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 消费记录接口返回
 */
public class ExpenseListResponse implements Serializable {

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
     * totalRecord is a separate count and is not derived from records.size(), so the two can
     * differ.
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
         * One expense row. Each field is null until its setter is called.
         */
        public static class RecordsEntity implements Serializable {

            private String meno;
            /**
             * A raw string. No parsing or ordering by time is done here.
             */
            private String operateTime;
            /**
             * A String, not a number, so sums or comparisons need parsing first; compared as text,
             * "10" sorts before "9".
             */
            private String value;

            public void setMeno(String meno) {
                this.meno = meno;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getMeno() {
                return meno;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
