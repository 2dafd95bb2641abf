/*
 * Carries one page of the activity-list reply: status and code strings, plus a result holding a
 * total count and the records on this page. Nothing is checked or converted, and each getter
 * returns exactly what was last set, so unset object fields read as null and ints read as 0. Every
 * level implements Serializable so that the whole tree can be serialized together.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表接口返回
 */
public class ActivityListResponse implements Serializable {

    /**
     * Null until set, and getResult returns it without any check, so callers must test it before
     * reading the records.
     */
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
     * Nested types are held as fields of the outer object, so they must be Serializable as well;
     * otherwise serializing the reply would throw NotSerializableException.
     */
    public static class ResultEntity implements Serializable {

        /**
         * Stored independently of records.size(). For example, totalRecord 25 can sit alongside a
         * list of 10 records, and nothing here keeps the two in step.
         */
        private int totalRecord;
        /**
         * Null if never set, so callers must check before iterating. The list object that is set
         * must itself be serializable for the outer reply to serialize.
         */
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
         * One activity row. createDate and activityPic are kept as raw strings, and no date or URL
         * handling is done here.
         */
        public static class RecordsEntity implements Serializable {

            private int activityId;
            private String activityName;
            private String createDate;
            private String activityContent;
            private String activityPic;

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setActivityContent(String activityContent) {
                this.activityContent = activityContent;
            }

            public void setActivityPic(String activityPic) {
                this.activityPic = activityPic;
            }

            public int getActivityId() {
                return activityId;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getActivityContent() {
                return activityContent;
            }

            public String getActivityPic() {
                return activityPic;
            }
        }
    }
}
