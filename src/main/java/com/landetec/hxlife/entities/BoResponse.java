/*
 * Holds a list of Bo readings with status and code strings. Each reading has an integer value, a
 * result string and a measure-time string, stored exactly as set and returned unchanged.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 血氧查询接口返回
 */
public class BoResponse implements Serializable {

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
     * One reading. Its fields are set independently, so a result string can be present while the
     * value is still 0.
     */
    public static class ResultEntity implements Serializable {

        private String boResult;
        /**
         * An int, so it cannot hold a fractional value, and a missing value reads as 0.
         */
        private int bo;
        private String measureTime;

        public void setBoResult(String boResult) {
            this.boResult = boResult;
        }

        public void setBo(int bo) {
            this.bo = bo;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getBoResult() {
            return boResult;
        }

        public int getBo() {
            return bo;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
