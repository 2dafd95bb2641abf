/*
 * Holds a list of Ecg readings with status and code strings. Each reading has an integer value, a
 * result string and a measure-time string, with no parsing or validation in the class.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 心电查询接口返回
 */
public class EcgResponse implements Serializable {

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

    /**
     * One reading. It is Serializable so the list can be serialized with the reply, and unset
     * strings stay null.
     */
    public static class ResultEntity implements Serializable {

        private String ecgResult;
        /**
         * An int, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private int ecg;
        private String measureTime;

        public void setEcgResult(String ecgResult) {
            this.ecgResult = ecgResult;
        }

        public void setEcg(int ecg) {
            this.ecg = ecg;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getEcgResult() {
            return ecgResult;
        }

        public int getEcg() {
            return ecg;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
