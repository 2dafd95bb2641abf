/*
 * Holds only the status and code strings of the password-recovery reply. It has no result field,
 * so any payload beyond those two is not kept.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 找回密码接口返回
 */
public class FindPasswordResponse implements Serializable {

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
