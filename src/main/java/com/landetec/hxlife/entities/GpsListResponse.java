/*
 * Holds a track as a list of points, each a latitude and longitude string, with status and code
 * strings. The list order is kept exactly as set and nothing here sorts it, so the newest-first
 * order depends on how the list was filled. A null or empty list means there is no point to read
 * at index 0.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * GPS 轨迹接口返回，result[0] 为最新位置
 */
public class GpsListResponse implements Serializable {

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
     * Coordinates are strings and must be parsed before use. For example, Double.parseDouble on a
     * blank value throws NumberFormatException.
     */
    public static class ResultEntity implements Serializable {

        private String latitude;
        private String longitude;

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
