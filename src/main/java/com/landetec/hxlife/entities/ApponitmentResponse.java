/*
 * Holds the reply describing one service appointment: status and code strings plus a result with
 * date, address, telephone, contacts, remarks and a count. Values are stored as given with no
 * format checks, and the getters return them unchanged.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 服务预约详情接口返回
 */
public class ApponitmentResponse implements Serializable {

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
     * Serializable like its parent, so the appointment is written out together with the reply.
     */
    public static class ResultEntity implements Serializable {

        /**
         * Kept as the raw string from the reply, with no date parsing or validation here.
         */
        private String appointmentDate;
        private String address;
        private String telephone;
        private String contacts;
        private String remarks;
        /**
         * A primitive int, so an absent value reads as 0 rather than null, and a caller cannot
         * tell zero from missing.
         */
        private int appointmentNumber;

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setAppointmentNumber(int appointmentNumber) {
            this.appointmentNumber = appointmentNumber;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getContacts() {
            return contacts;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getAppointmentNumber() {
            return appointmentNumber;
        }
    }
}
