/*
 * Holds a list of blood-pressure readings with status and code strings. Each reading has two
 * integer pressures, a result string and a measure-time string. The two pressures are separate
 * ints, and there is no check that one is larger than the other.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 血压查询接口返回
 */
public class BloodPressureResponse implements Serializable {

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
     * One reading. Fields are set one by one with no cross-checks, so an entry may have only some
     * of them filled.
     */
    public static class ResultEntity implements Serializable {

        private String bloodPressureResult;
        /**
         * An int, so a missing value reads as 0. For example, a reading of 120/80 is held as
         * highPressure 120 and lowPressure 80.
         */
        private int highPressure;
        /**
         * Independent of highPressure. Swapped or equal values are stored exactly as given.
         */
        private int lowPressure;
        private String measureTime;

        public void setBloodPressureResult(String bloodPressureResult) {
            this.bloodPressureResult = bloodPressureResult;
        }

        public void setHighPressure(int highPressure) {
            this.highPressure = highPressure;
        }

        public void setLowPressure(int lowPressure) {
            this.lowPressure = lowPressure;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getBloodPressureResult() {
            return bloodPressureResult;
        }

        public int getHighPressure() {
            return highPressure;
        }

        public int getLowPressure() {
            return lowPressure;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
