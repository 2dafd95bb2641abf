/*
 * Holds a list of blood-sugar readings with status and code strings. Each reading has a double
 * value, a result string and a measure-time string, all stored and returned without conversion or
 * checks.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 血糖查询接口返回
 */
public class BloodSugarResponse implements Serializable {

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
     * One reading. It is Serializable so the list can be serialized with the reply, and each field
     * is null or 0.0 until set.
     */
    public static class ResultEntity implements Serializable {

        private String bloodSugarResult;
        /**
         * A double, so fractional values are kept. A missing value reads as 0.0, and 6.0 prints as
         * "6.0", not "6".
         */
        private double bloodSugar;
        private String measureTime;

        public void setBloodSugarResult(String bloodSugarResult) {
            this.bloodSugarResult = bloodSugarResult;
        }

        public void setBloodSugar(double bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getBloodSugarResult() {
            return bloodSugarResult;
        }

        public double getBloodSugar() {
            return bloodSugar;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
