/*
 * Holds the reply for a single activity: status and code strings and one result with name, content
 * and picture string. The result carries no id or date, so nothing in it links back to a list
 * record. Getters return fields as they were last set, and each field is null by default.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 活动详情接口返回
 */
public class ActivtiyDetailResponse implements Serializable {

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
     * Static and Serializable so the enclosing reply can be serialized whole. A field of a
     * non-serializable type added here would make that fail.
     */
    public static class ResultEntity implements Serializable {

        private String activityName;
        private String activityContent;
        private String activityPic;

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityContent(String activityContent) {
            this.activityContent = activityContent;
        }

        public void setActivityPic(String activityPic) {
            this.activityPic = activityPic;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityContent() {
            return activityContent;
        }

        public String getActivityPic() {
            return activityPic;
        }
    }
}
