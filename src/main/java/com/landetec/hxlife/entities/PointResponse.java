/*
 * Holds a decoded card reply: status and code as text, and a single ResultEntity rather than a
 * list. That entity carries cardId, enableValue and enablePoint, all three as strings exactly as
 * received.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 会员卡余额与积分接口返回
 */
public class PointResponse implements Serializable {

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
         * Amounts stay strings, so a caller doing arithmetic must parse them itself and handle
         * null or non-numeric text.
         */
        private String enableValue;
        private String cardId;
        private String enablePoint;

        public void setEnableValue(String enableValue) {
            this.enableValue = enableValue;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setEnablePoint(String enablePoint) {
            this.enablePoint = enablePoint;
        }

        public String getEnableValue() {
            return enableValue;
        }

        public String getCardId() {
            return cardId;
        }

        public String getEnablePoint() {
            return enablePoint;
        }
    }
}
