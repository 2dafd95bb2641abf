/*
 * Holds the advert reply: status and code strings plus a list of entries, each carrying only a
 * picture URL string. Getters return what was set, and an unset list is null, not empty.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告接口返回
 */
public class AdvertResponse implements Serializable {

    /**
     * Entries stay in the order the list was given. Nothing here sorts or filters them.
     */
    private List<ResultEntity> result;
    private String status;
    private String code;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public static class ResultEntity implements Serializable {

        private String picUrl;

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
