/*
 * Holds a decoded appointment-list reply: status and code as text, and result with a page of
 * appointments. ResultEntity gives totalRecord and the records. Each RecordsEntity describes one
 * appointment, with its own serviceAppointmentId, the serviceId and serviceName it books,
 * appointmentDate and address, and nests a list of PicsEntity image entries. Data only goes down
 * this chain: reply, page, appointment, picture.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 我的预约列表接口返回
 */
public class ServiceAppointmentResponse implements Serializable {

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

    public static class ResultEntity implements Serializable {

        /**
         * Reported count, kept apart from records; it need not equal records.size(), and reads 0
         * if never set.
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
             * Two ids per row: serviceAppointmentId names the appointment itself, serviceId the
             * service booked; both read 0 when missing.
             */
            private int serviceAppointmentId;
            private int serviceId;
            private String serviceName;
            /**
             * Date kept as the received string; no parsing or format check happens here.
             */
            private String appointmentDate;
            private String address;
            /**
             * Pictures of the booked service; the list may be null or empty, so a caller showing
             * one image must check it before get(0).
             */
            private List<PicsEntity> pics;

            public void setServiceAppointmentId(int serviceAppointmentId) {
                this.serviceAppointmentId = serviceAppointmentId;
            }

            public void setServiceId(int serviceId) {
                this.serviceId = serviceId;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setAppointmentDate(String appointmentDate) {
                this.appointmentDate = appointmentDate;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setPics(List<PicsEntity> pics) {
                this.pics = pics;
            }

            public int getServiceAppointmentId() {
                return serviceAppointmentId;
            }

            public int getServiceId() {
                return serviceId;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getAppointmentDate() {
                return appointmentDate;
            }

            public String getAddress() {
                return address;
            }

            public List<PicsEntity> getPics() {
                return pics;
            }

            public static class PicsEntity implements Serializable {

                /**
                 * Image address as plain text; nothing here checks its form.
                 */
                private String serviceImgUrl;

                public void setServiceImgUrl(String serviceImgUrl) {
                    this.serviceImgUrl = serviceImgUrl;
                }

                public String getServiceImgUrl() {
                    return serviceImgUrl;
                }
            }
        }
    }
}
