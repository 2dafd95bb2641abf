/*
 * Flat holder for five values: strings for appname, node, row_id and uid, and an int for type.
 * Each has a getter and setter that store and return it unchanged. Unset strings read as null, and
 * type reads as 0.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

public class JPushPublicResponse implements Serializable {

    private String appname;
    private String node;
    private String row_id;
    private int type;
    private String uid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
