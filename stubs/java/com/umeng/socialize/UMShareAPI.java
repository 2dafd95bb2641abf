/*
 * Stand-in for the Umeng share SDK's UMShareAPI, for this app: no share service is reachable, so
 * it only keeps the caller address set on each platform's handler.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Map<SHARE_MEDIA, Handler> handlers = new EnumMap<SHARE_MEDIA, Handler>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public synchronized Handler getHandler(SHARE_MEDIA platform) {
        Handler handler = handlers.get(platform);
        if (handler == null) {
            handler = new Handler();
            handlers.put(platform, handler);
        }
        return handler;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** 平台登录/分享处理器 */
    public static class Handler {
        private String caller;

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public String getCaller() {
            return caller;
        }
    }
}
