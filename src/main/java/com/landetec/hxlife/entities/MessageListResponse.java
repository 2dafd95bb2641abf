/*
 * Holds a paged list of notices: status and code strings plus a ResultEntity that pairs a
 * totalRecord count with the records of one page. Each RecordsEntity carries a noticeId, title,
 * content, status and two date strings. The fields match MessageDetailResponse.ResultEntity, but
 * the two are distinct types. A list entry therefore has to be copied field by field to become a
 * detail object.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

public class MessageListResponse implements Serializable {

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
         * totalRecord is stored apart from records and is never recomputed from the list. It is 0
         * when never set.
         */
        private int totalRecord;
        /**
         * The list is stored by reference as given. Null means it was never set, which callers
         * must tell apart from an empty page.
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

            private String title;
            private int noticeId;
            private int status;
            private String lastDate;
            /**
             * lastDate and createDate are plain strings, so ordering or formatting them is up to
             * callers.
             */
            private String createDate;
            private String content;

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setNoticeId(int noticeId) {
                this.noticeId = noticeId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setLastDate(String lastDate) {
                this.lastDate = lastDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public int getNoticeId() {
                return noticeId;
            }

            public int getStatus() {
                return status;
            }

            public String getLastDate() {
                return lastDate;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
