/*
 * Holds a list of blood-fat readings with status and code strings. Each entry pairs a numeric
 * value with a result string and a measure-time string. Nothing in the class depends on whether
 * the query covered a day, week, month or year.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 血脂查询接口返回
 */
public class BloodFatResponse implements Serializable {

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
     * One reading. Its three fields are set independently, so a partly filled entry is possible.
     */
    public static class ResultEntity implements Serializable {

        private String fatResult;
        /**
         * A double, so an absent value reads as 0.0. Printed directly, 5.2 shows as "5.2" but 5
         * shows as "5.0".
         */
        private double fat;
        private String measureTime;

        public void setFatResult(String fatResult) {
            this.fatResult = fatResult;
        }

        public void setFat(double fat) {
            this.fat = fat;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getFatResult() {
            return fatResult;
        }

        public double getFat() {
            return fat;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
