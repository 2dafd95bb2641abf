/*
 * Holds a reply with status and code strings and a single ResultEntity describing one notice: its
 * content, title, noticeId, status and two date strings. The record fields mirror each entry of
 * MessageListResponse, but this is a separate type. Values are stored and returned unchanged, with
 * unset strings null and unset ints 0.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

public class MessageDetailResponse implements Serializable {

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

        /**
         * These fields are declared after the accessors that use them, which Java allows and which
         * changes nothing at runtime. The dates are kept as Strings.
         */
        private String title;
        private int noticeId;
        private int status;
        private String lastDate;
        private String createDate;
    }
}
