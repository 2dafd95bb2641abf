/*
 * Holds one page of product listings: a success flag, allcount, page, allpage, a double time and a
 * list of DataEntity. The paging numbers are stored as given. Nothing computes allpage from
 * allcount or checks that page lies within 1..allpage, so a caller loading more pages must compare
 * page with allpage itself. Each DataEntity is a flat record. It holds slot details (price, date,
 * start and end, stock and sale flags) together with the seller's profile and a subject list.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

public class ProductListResponse implements Serializable {

    /**
     * success reads false when unset, which cannot be told apart from an explicit false.
     */
    private boolean success;
    /**
     * allcount, page and allpage are independent ints and no division happens here. For example,
     * allcount 45 with 10 items per page yields allpage 5 only if the source supplies that value.
     */
    private int allcount;
    private int page;
    private int allpage;
    private double time;
    /**
     * data is stored by reference. Null means it was never set, which differs from an empty page.
     */
    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getAllcount() {
        return allcount;
    }

    public int getPage() {
        return page;
    }

    public int getAllpage() {
        return allpage;
    }

    public double getTime() {
        return time;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        /**
         * title, stock, description, avatar and teach_year are typed Object, so each may hold
         * null, a string or a number. Readers must check the runtime type before casting or
         * formatting.
         */
        private Object title;
        private String to_sale;
        private String time_id;
        /**
         * unit_price is a String, so computing totals requires parsing, which fails on empty or
         * non-numeric text.
         */
        private String unit_price;
        private String pdate;
        /**
         * start and end are separate strings, and nothing checks that start comes before end.
         */
        private String start;
        private String end;
        private Object stock;
        /**
         * sellout and status are strings, so tests on them must use equals with the exact text
         * rather than a boolean or numeric check.
         */
        private String sellout;
        private String status;
        private Object description;
        private String addtime;
        private String uid;
        private String type_id;
        /**
         * real_name and nickname are set independently, and neither falls back to the other when
         * empty.
         */
        private String real_name;
        private String nickname;
        private Object avatar;
        private Object teach_year;
        private String city_id;
        private String car_type;
        private String cart_num;
        /**
         * subject is the only list inside a record. It is null when never set and is returned by
         * reference.
         */
        private List<String> subject;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public void setTo_sale(String to_sale) {
            this.to_sale = to_sale;
        }

        public void setTime_id(String time_id) {
            this.time_id = time_id;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setPdate(String pdate) {
            this.pdate = pdate;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStock(Object stock) {
            this.stock = stock;
        }

        public void setSellout(String sellout) {
            this.sellout = sellout;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public void setTeach_year(Object teach_year) {
            this.teach_year = teach_year;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        public void setSubject(List<String> subject) {
            this.subject = subject;
        }

        public String getId() {
            return id;
        }

        public Object getTitle() {
            return title;
        }

        public String getTo_sale() {
            return to_sale;
        }

        public String getTime_id() {
            return time_id;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getPdate() {
            return pdate;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public Object getStock() {
            return stock;
        }

        public String getSellout() {
            return sellout;
        }

        public String getStatus() {
            return status;
        }

        public Object getDescription() {
            return description;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUid() {
            return uid;
        }

        public String getType_id() {
            return type_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getNickname() {
            return nickname;
        }

        public Object getAvatar() {
            return avatar;
        }

        public Object getTeach_year() {
            return teach_year;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getCart_num() {
            return cart_num;
        }

        public List<String> getSubject() {
            return subject;
        }
    }
}
