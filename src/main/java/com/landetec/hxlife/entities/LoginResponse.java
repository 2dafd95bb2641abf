/*
 * Holds a decoded account reply: status and code as text plus the UserBean in result.
 * MyProfileActivity builds one with JsonUtils.parseBean and keeps result as the saved user only
 * when code equals "200" and result is not null.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 登录、注册、修改密码、添加关注接口返回，result 为用户信息
 */
public class LoginResponse implements Serializable {

    private UserBean result;
    private String status;
    private String code;

    public void setResult(UserBean result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UserBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
