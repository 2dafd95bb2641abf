/*
 * Holds a reply made of a success flag, a message, a numeric time and one DataEntity with the
 * details of an order. DataEntity mixes String fields with several fields typed as Object. Those
 * accept whatever value the filler supplies, such as a number, a string or null, so a reader must
 * check the runtime type before casting. Nothing is validated or converted here.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

public class OrderResponse implements Serializable{

    /**
     * success is a primitive boolean and reads false when never set, so a missing flag looks the
     * same as an explicit failure.
     */
    private boolean success;

    private DataEntity data;
    /**
     * time is a double, and nothing here states or converts its unit.
     */
    private double time;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataEntity getData() {
        return data;
    }

    public double getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataEntity implements Serializable{
        /**
         * total is a String, so any arithmetic on the amount requires parsing by the caller. That
         * parsing fails on empty or non-numeric text.
         */
        private String total;
        /**
         * payment_status, operator_id, status, lesson_count and updatime are typed Object. Calling
         * toString on one that is null throws. Equality with a String or Integer depends on which
         * runtime type was stored.
         */
        private Object payment_status;
        private Object operator_id;
        private Object status;
        private Object lesson_count;
        private String id;
        private String teacher_uid;
        private String uid;
        private String addtime;
        private Object updatime;
        private String address;

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPayment_status(Object payment_status) {
            this.payment_status = payment_status;
        }

        public void setOperator_id(Object operator_id) {
            this.operator_id = operator_id;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setLesson_count(Object lesson_count) {
            this.lesson_count = lesson_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTeacher_uid(String teacher_uid) {
            this.teacher_uid = teacher_uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setUpdatime(Object updatime) {
            this.updatime = updatime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTotal() {
            return total;
        }

        public Object getPayment_status() {
            return payment_status;
        }

        public Object getOperator_id() {
            return operator_id;
        }

        public Object getStatus() {
            return status;
        }

        public Object getLesson_count() {
            return lesson_count;
        }

        public String getId() {
            return id;
        }

        public String getTeacher_uid() {
            return teacher_uid;
        }

        public String getUid() {
            return uid;
        }

        public String getAddtime() {
            return addtime;
        }

        public Object getUpdatime() {
            return updatime;
        }

        public String getAddress() {
            return address;
        }
    }


}
