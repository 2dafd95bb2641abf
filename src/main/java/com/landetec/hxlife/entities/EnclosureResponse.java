/*
 * Holds one fence definition: status and code strings plus a result naming the fence, its time
 * window, a week string, and four corner points. Each corner is split into separate latitude and
 * longitude strings. Callers must check getResult() before reading any field of the fence. Every
 * value is a string, so numeric conversion and range checks are left to the caller.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 电子围栏查询接口返回，未设置围栏时 result 为 null
 */
public class EnclosureResponse implements Serializable {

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

    /**
     * A fixed four-point shape. Adding more points means adding fields, setters and getters in
     * matching pairs.
     */
    public static class ResultEntity implements Serializable {

        private String enclosureName;
        /**
         * startTime and endTime are raw strings with no format enforced, and nothing checks that
         * the start comes before the end.
         */
        private String startTime;
        private String endTime;
        /**
         * A single string. Its encoding is not interpreted in this class.
         */
        private String weekTime;
        /**
         * Point n is the pair latitudeN/longitudeN. Nothing ties the two halves together beyond
         * their names, so setting latitude2 without longitude2 leaves a half point.
         */
        private String latitude1;
        private String longitude1;
        private String latitude2;
        private String longitude2;
        private String latitude3;
        private String longitude3;
        private String latitude4;
        /**
         * Strings rather than doubles, so a blank or malformed coordinate is only noticed when a
         * caller parses it.
         */
        private String longitude4;

        public void setEnclosureName(String enclosureName) {
            this.enclosureName = enclosureName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setWeekTime(String weekTime) {
            this.weekTime = weekTime;
        }

        public void setLatitude1(String latitude1) {
            this.latitude1 = latitude1;
        }

        public void setLongitude1(String longitude1) {
            this.longitude1 = longitude1;
        }

        public void setLatitude2(String latitude2) {
            this.latitude2 = latitude2;
        }

        public void setLongitude2(String longitude2) {
            this.longitude2 = longitude2;
        }

        public void setLatitude3(String latitude3) {
            this.latitude3 = latitude3;
        }

        public void setLongitude3(String longitude3) {
            this.longitude3 = longitude3;
        }

        public void setLatitude4(String latitude4) {
            this.latitude4 = latitude4;
        }

        public void setLongitude4(String longitude4) {
            this.longitude4 = longitude4;
        }

        public String getEnclosureName() {
            return enclosureName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getWeekTime() {
            return weekTime;
        }

        public String getLatitude1() {
            return latitude1;
        }

        public String getLongitude1() {
            return longitude1;
        }

        public String getLatitude2() {
            return latitude2;
        }

        public String getLongitude2() {
            return longitude2;
        }

        public String getLatitude3() {
            return latitude3;
        }

        public String getLongitude3() {
            return longitude3;
        }

        public String getLatitude4() {
            return latitude4;
        }

        public String getLongitude4() {
            return longitude4;
        }
    }
}
