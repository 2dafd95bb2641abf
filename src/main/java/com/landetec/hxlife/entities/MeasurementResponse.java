/*
 * Holds a decoded waist-hip reply: status and code as text, and result as a list of measurement
 * rows. Each nested ResultEntity row pairs the waistline, hipline and whr numbers with a whrResult
 * text and a measureTime string. The public setters are the only way to fill the private fields.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 腰臀比查询接口返回
 */
public class MeasurementResponse implements Serializable {

    /**
     * A list with one entry per measurement rather than one object; it stays null until set, so
     * readers must check before iterating.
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

        private String whrResult;
        /**
         * Numeric fields default to 0.0 when never set, so a missing value reads the same as a
         * measured zero.
         */
        private double waistline;
        private double hipline;
        private double whr;
        private String measureTime;

        public void setWhrResult(String whrResult) {
            this.whrResult = whrResult;
        }

        public void setWaistline(double waistline) {
            this.waistline = waistline;
        }

        public void setHipline(double hipline) {
            this.hipline = hipline;
        }

        public void setWhr(double whr) {
            this.whr = whr;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getWhrResult() {
            return whrResult;
        }

        public double getWaistline() {
            return waistline;
        }

        public double getHipline() {
            return hipline;
        }

        public double getWhr() {
            return whr;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
