/*
 * Holds a decoded SMS-code reply: status, code and message as text, and one ResultEntity whose
 * verifyCode holds the code sent back in the reply.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 发送短信验证码接口返回
 */
public class SmsResponse implements Serializable {

    private ResultEntity result;
    private String status;
    private String code;
    /**
     * Extra text field next to code; null until set.
     */
    private String message;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getMessage() {
        return message;
    }

    public static class ResultEntity implements Serializable {

        /**
         * A string keeps any leading zeros that a numeric type would drop.
         */
        private String verifyCode;

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
