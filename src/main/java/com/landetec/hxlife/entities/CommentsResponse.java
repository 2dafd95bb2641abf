/*
 * Holds a paged list of comments. The outer object carries status and code strings plus a
 * ResultEntity, which pairs a totalRecord count with the records of one page. Each RecordsEntity
 * is a flat record of one comment: its praise count, the ids it belongs to, its text, the author
 * name and the creation date. Values are stored exactly as set. Because totalRecord is kept apart
 * from the list, it can be larger than records.size() when only part of the set was delivered, and
 * callers decide paging from both values.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

public class CommentsResponse implements Serializable {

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

    public static class ResultEntity implements Serializable {

        /**
         * totalRecord is independent of records, and nothing here keeps the two in step. It reads
         * 0 when never set.
         */
        private int totalRecord;
        /**
         * records is null when never set, so callers must check it before iterating. The setter
         * stores the list reference as given, so later changes made through that list show up here
         * too.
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

        public static class RecordsEntity implements Serializable {

            private int praiseNum;
            private int serviceCommentId;
            private int serviceId;
            private int status;
            private int userId;
            private String commentContent;
            private String userName;
            /**
             * createDate is kept as a String here, unlike the long dates in some sibling response
             * types, so any parsing or formatting happens in the caller.
             */
            private String createDate;

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public void setServiceCommentId(int serviceCommentId) {
                this.serviceCommentId = serviceCommentId;
            }

            public void setServiceId(int serviceId) {
                this.serviceId = serviceId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public int getServiceCommentId() {
                return serviceCommentId;
            }

            public int getServiceId() {
                return serviceId;
            }

            public int getStatus() {
                return status;
            }

            public int getUserId() {
                return userId;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
