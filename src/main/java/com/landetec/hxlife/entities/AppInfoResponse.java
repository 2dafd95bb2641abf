/*
 * Holds a reply envelope made of a status string, a code string and one nested ResultEntity that
 * describes an application entry with its URL, text, title, type and version values. Nothing here
 * parses, checks or derives anything. Whatever fills the object sets each field through its
 * setter, and readers get back exactly those values. Unset references stay null and unset numbers
 * stay 0, so a caller must null-check getResult before reading from it.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

public class AppInfoResponse implements Serializable {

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
     * Static nested class, so it can be created without an outer AppInfoResponse instance. It only
     * stores values and never compares or converts them.
     */
    public static class ResultEntity implements Serializable {

        private String appUrl;
        private String appContent;
        private String remark;
        private long createDate;
        private String appTitle;
        private int appType;
        private int appResourceId;
        /**
         * versionNum is an int, and comparing it with a local version number is left to callers. A
         * value that was never set reads as 0.
         */
        private int versionNum;

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setAppContent(String appContent) {
            this.appContent = appContent;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setAppResourceId(int appResourceId) {
            this.appResourceId = appResourceId;
        }

        public void setVersionNum(int versionNum) {
            this.versionNum = versionNum;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getAppContent() {
            return appContent;
        }

        public String getRemark() {
            return remark;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getAppTitle() {
            return appTitle;
        }

        public int getAppType() {
            return appType;
        }

        public int getAppResourceId() {
            return appResourceId;
        }

        public int getVersionNum() {
            return versionNum;
        }
    }
}
