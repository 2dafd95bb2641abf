/*
 * Holds the third-party login URL. It is built from HttpApi.HOST, so it is resolved when the class
 * loads.
 */
package com.landetec.hxlife.config;

/**
 * 第三方登录地址
 */
public class HttpUrls {

    public static final String OPEN_LOGIN = HttpApi.HOST + "user/openLogin";
}
