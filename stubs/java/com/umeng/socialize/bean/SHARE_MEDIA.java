/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA, for this app: the platforms it shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
