/*
 * Holds a decoded reply of an operation that returns no payload: just status and code as text, so
 * callers judge the outcome by code alone.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 只关心 code 的操作类接口返回（预约、评论、收藏、修改等）
 */
public class OptionResponse implements Serializable {

    private String status;
    private String code;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
