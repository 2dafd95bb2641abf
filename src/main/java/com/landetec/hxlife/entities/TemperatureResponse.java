/*
 * Holds a decoded per-day temperature reply: status and code as text, and result as a list of
 * readings. Unlike TemperatureListResponse, each ResultEntity adds temperatureResult, a text field
 * beside the number and its measureTime.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 体温按天查询接口返回（详情页、首页）
 */
public class TemperatureResponse implements Serializable {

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
         * Reads 0.0 when the reply leaves it out.
         */
        private double temperature;
        /**
         * Set separately from temperature, so nothing here keeps the text and the number
         * consistent.
         */
        private String temperatureResult;
        private String measureTime;

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setTemperatureResult(String temperatureResult) {
            this.temperatureResult = temperatureResult;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public double getTemperature() {
            return temperature;
        }

        public String getTemperatureResult() {
            return temperatureResult;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
