/*
 * Holds a decoded height-weight reply: status and code as text, and result as a list of
 * measurements. Each ResultEntity carries height and weight numbers, a heightResult text and
 * measureTime. There is a text field only for height, none for weight.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 身高体重查询接口返回（身高、体重页面共用）
 */
public class WeightResponse implements Serializable {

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
         * Text tied to height alone; a page showing weight finds no matching text in this row.
         */
        private String heightResult;
        /**
         * Both numbers are doubles that read 0.0 when missing, so a zero can mean absent rather
         * than measured.
         */
        private double height;
        private double weight;
        private String measureTime;

        public void setHeightResult(String heightResult) {
            this.heightResult = heightResult;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getHeightResult() {
            return heightResult;
        }

        public double getHeight() {
            return height;
        }

        public double getWeight() {
            return weight;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
