/*
 * Holds a decoded temperature-curve reply: status and code as text, and result as a list of points
 * in the order given. Each point is a temperature number with its measureTime string.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 体温曲线图接口返回
 */
public class TemperatureListResponse implements Serializable {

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

        /**
         * Defaults to 0.0 when unset, which a chart would draw as a real point; measureTime stays
         * a raw string, so placing a point on a time axis needs parsing.
         */
        private double temperature;
        private String measureTime;

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public double getTemperature() {
            return temperature;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
