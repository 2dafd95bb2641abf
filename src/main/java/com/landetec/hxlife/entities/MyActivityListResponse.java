/*
 * Holds a paged list of activity appointments: status and code strings plus a ResultEntity with a
 * totalRecord count and a list of RecordsEntity. Each record combines activity details (id,
 * picture, name, content) with appointment details. Those are the appointment id, the owning
 * userId, a contact name, a telephone, a status, a creation date string and an appointmentNumber
 * count. Everything is a plain mutable holder whose getters return stored values unchanged.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

public class MyActivityListResponse implements Serializable {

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
     * RecordsEntity is declared before ResultEntity's own fields, but declaration order has no
     * effect. Both nested classes are static, so they can be built without an enclosing instance.
     */
    public static class ResultEntity implements Serializable {

        public static class RecordsEntity implements Serializable {

            private int activityId;
            private String activityPic;
            private String activityContent;
            private int status;
            private int userId;
            private int activityAppointmentId;
            private String createDate;
            private String activityName;
            private String telephone;
            private String contacts;
            /**
             * The explicit 0 matches Java's default for int, so a record whose count is never set
             * reports 0 appointments.
             */
            private int appointmentNumber=0;

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setActivityPic(String activityPic) {
                this.activityPic = activityPic;
            }

            public void setActivityContent(String activityContent) {
                this.activityContent = activityContent;
            }

            /**
             * The getter returns whatever the setter last stored. There is no range check, so a
             * negative count passes through unchanged.
             */
            public int getAppointmentNumber() {
                return appointmentNumber;
            }

            public void setAppointmentNumber(int appointmentNumber) {
                this.appointmentNumber = appointmentNumber;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setActivityAppointmentId(int activityAppointmentId) {
                this.activityAppointmentId = activityAppointmentId;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public int getActivityId() {
                return activityId;
            }

            public String getActivityPic() {
                return activityPic;
            }

            public String getActivityContent() {
                return activityContent;
            }

            public int getStatus() {
                return status;
            }

            public int getUserId() {
                return userId;
            }

            public int getActivityAppointmentId() {
                return activityAppointmentId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getContacts() {
                return contacts;
            }
        }

        /**
         * totalRecord is stored separately from records and is not derived from the list size.
         * Callers use it for paging and must still null-check records.
         */
        private int totalRecord;
        private List<RecordsEntity> records;

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        /**
         * The list is kept by reference, so later changes to the passed list show through
         * getRecords.
         */
        public void setRecords(List<RecordsEntity> records) {
            this.records = records;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }
    }
}
