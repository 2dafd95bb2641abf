/*
 * Holds the reply to binding a member card: status and code strings plus a result carrying card
 * id, member password and account. Every value is a string and is returned exactly as stored.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 绑定会员卡接口返回
 */
public class BindUserResponse implements Serializable {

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
     * There is no constructor that takes values, so the object is filled only through setters, and
     * each field stays null until its setter runs.
     */
    public static class ResultEntity implements Serializable {

        /**
         * A String rather than a number, so leading zeros or letters in a card identifier are kept
         * unchanged.
         */
        private String cardId;
        private String memberPassword;
        private String userAccount;

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setMemberPassword(String memberPassword) {
            this.memberPassword = memberPassword;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getCardId() {
            return cardId;
        }

        public String getMemberPassword() {
            return memberPassword;
        }

        public String getUserAccount() {
            return userAccount;
        }
    }
}
