/*
 * Plain holder for a reply whose main value is a single long in data, together with a success flag
 * and the page, allcount and allpage paging counters.
 */
package com.landetec.hxlife.entities;

/**
 * Unlike its sibling reply classes, it does not implement Serializable, so it cannot go through
 * Java serialization.
 */
public class TimestampResponse {

    private long data;
    private boolean success;
    private int page;
    private int allcount;
    private int allpage;

    public void setData(long data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public long getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getPage() {
        return page;
    }

    public int getAllcount() {
        return allcount;
    }

    public int getAllpage() {
        return allpage;
    }
}
