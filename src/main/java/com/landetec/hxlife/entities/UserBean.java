/*
 * Serializable holder for one user's account and profile data, from mobile number, account and
 * password to name, sex, avatar URL and address. Every field has a plain getter and setter that
 * stores or returns the value unchanged, with no validation.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * The String userId and the int user_id below are separate fields. Setting one never updates
     * the other, so code reading an id must use the same field it was written to.
     */
    private String userId;//用户id
    private String memberPassword;
    /**
     * An int that defaults to 0 when never set; this class gives no meaning to its values.
     */
    private int status;
    private String userMobile;//用户手机号
    /**
     * The accessors for address_id and user_id keep the underscore in their names (getAddress_id,
     * getUser_id), so code that finds properties by accessor name must use those forms.
     */
    private int address_id;
    private String verifyCode;//验证码
    private int user_id;//用户id
    private long createDate;//注册时间
    private String userAccount;//用户账号
    /**
     * cardId is kept as a String, so any leading zeros or letters in it are preserved.
     */
    private String cardId;
    private String userSex;
    private String userName;
    private String userLogoUrl; //头像
    private String userAddress;
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getMemberPassword() {
        return memberPassword;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }


    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public int getStatus() {
        return status;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getAddress_id() {
        return address_id;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }
}
