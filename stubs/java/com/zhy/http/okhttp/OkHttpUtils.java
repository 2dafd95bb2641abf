/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this app from its
 * callers in RequestUtils: get(), post() and postFile() builders with url, params, headers, tag
 * and file, then build().execute(callback). Requests go through one shared okhttp3 OkHttpClient;
 * the callbacks run on the Android main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** GET: params are appended to the URL as a query string. */
    public static RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.GET);
    }

    /** POST: params are sent as an application/x-www-form-urlencoded body. */
    public static RequestBuilder post() {
        return new RequestBuilder(RequestBuilder.POST_FORM);
    }

    /** POST: the body is the raw bytes of the file given to file(). */
    public static RequestBuilder postFile() {
        return new RequestBuilder(RequestBuilder.POST_FILE);
    }

    /** Runs a callback on the main thread. */
    public static void runOnMain(Runnable r) {
        HANDLER.post(r);
    }

    public static class RequestBuilder {
        static final int GET = 0, POST_FORM = 1, POST_FILE = 2;
        private final int mode;
        private String url;
        private Map<String, String> params;
        private Map<String, String> headers;
        private Object tag;
        private File file;

        RequestBuilder(int mode) {
            this.mode = mode;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder file(File file) {
            this.file = file;
            return this;
        }

        /**
         * Gives back this same builder, whereas okhttputils' build() returns a separate
         * RequestCall object, and execute() is called on that.
         */
        public RequestBuilder build() {
            return this;
        }

        private Request toRequest() {
            Request.Builder b = new Request.Builder();
            if (mode == GET) {
                HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
                if (params != null) {
                    // Values are taken as already encoded: the app URL-encodes some itself.
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        u.addEncodedQueryParameter(e.getKey(), e.getValue());
                    }
                }
                b.url(u.build()).get();
            } else if (mode == POST_FORM) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getValue() != null) {
                            form.add(e.getKey(), e.getValue());
                        }
                    }
                }
                b.url(url).post(form.build());
            } else {
                b.url(url).post(RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    b.header(e.getKey(), e.getValue());
                }
            }
            if (tag != null) {
                b.tag(tag);
            }
            return b.build();
        }

        /** Sends the request asynchronously; the callback's methods run on the main thread. */
        public <T> void execute(final Callback<T> callback) {
            // Unlike okhttputils, which calls the callback's onBefore before the request is sent
            // and onAfter once it has finished, this stub never calls either: only
            // parseNetworkResponse runs, then onResponse or onError.
            final Request request;
            try {
                request = toRequest();
            } catch (final Exception e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e);
                    }
                });
                return;
            }
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    postError(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final T result = callback.parseNetworkResponse(response);
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result);
                            }
                        });
                    } catch (Exception e) {
                        postError(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void postError(final Call call, final Exception e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }
            });
        }
    }
}
