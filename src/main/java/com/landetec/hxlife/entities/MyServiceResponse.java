/*
 * Holds a decoded service-list reply: status and code as text, and result wrapping one page of
 * services. ResultEntity carries totalRecord next to the records of that page, and each
 * RecordsEntity gives one service's serviceId and serviceName.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 我的服务列表返回（仅作为收藏服务适配器的数据类型）
 */
public class MyServiceResponse implements Serializable {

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
     * Static nested, so it can be created on its own without an enclosing reply instance.
     */
    public static class ResultEntity implements Serializable {

        /**
         * Count reported by the reply, kept apart from records, so it need not equal
         * records.size(); 0 when never set.
         */
        private int totalRecord;
        private List<RecordsEntity> records;

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setRecords(List<RecordsEntity> records) {
            this.records = records;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }

        public static class RecordsEntity implements Serializable {

            /**
             * Primitive int, so a row without an id reads as 0 rather than null.
             */
            private int serviceId;
            private String serviceName;

            public void setServiceId(int serviceId) {
                this.serviceId = serviceId;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public int getServiceId() {
                return serviceId;
            }

            public String getServiceName() {
                return serviceName;
            }
        }
    }
}
