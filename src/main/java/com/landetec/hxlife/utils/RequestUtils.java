/*
 * Wraps each server call of the app in a static method that first asks NetWorkUtils whether the
 * network is usable. If it is not, the method calls the listener's onNotNetwork at once; otherwise
 * it fires an asynchronous OkHttpUtils request whose callback forwards the raw body to onSuccess
 * and the exception text to onFailed. Methods that take a Context use it directly. The jsonParam
 * methods instead read the shared static context and activity, so initRequest must have run with a
 * live activity before any of them; they POST the caller's JSON as form field p, tagged with that
 * activity's class name.
 */
package com.landetec.hxlife.utils;

import android.app.Activity;
import android.content.Context;

import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.config.HttpUrls;
import com.landetec.hxlife.entities.UserBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 网络请求工具类
 */
public class RequestUtils {

    /**
     * Shared by every method that takes no Context parameter; it is set only by initRequest and
     * keeps its value until the next initRequest call.
     */
    static Context mContext = null;
    /**
     * Its local class name becomes the tag of every jsonParam POST; if it is still null when such
     * a request reaches tag(...), that call throws NullPointerException before anything is sent.
     */
    static Activity mActivity = null;

    /**
     * 初始化请求
     *
     * @param activity
     * @param context
     */
    public static void initRequest(Activity activity, Context context) {
        // Both fields are replaced on every call, so the most recently initialised activity
        // supplies the context and the tag for all later jsonParam requests.
        mContext = context;
        mActivity = activity;
    }

    /**
     * 第三方登录
     *
     * @param timestamp
     * @param callbackListener
     */
    public static void requestOpenLogin(Context context, String open_id, String open_type, String nickname,
                                        String avatar, String sex, UserBean user, long timestamp, final OnOpenLoginCallbackListener callbackListener) {
        // Both outcomes go straight to the caller: onError hands over e.toString() and onResponse
        // passes the unparsed body, so any JSON decoding happens in the listener.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        // The network check comes before any parameter is built; when it fails, onNotNetwork runs
        // synchronously on the calling thread and no request is made.
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("openid", open_id);
            params.put("open_type", open_type);
            params.put("nickname", nickname);
            params.put("avatar", avatar);
            params.put("sex", sex);

            // Field k carries the timestamp joined to a fixed suffix, encrypted with the public
            // key held in RsaUtils and then URL-encoded; the Base64.DEFAULT text from
            // encryptByPublic contains line breaks and possibly + or / characters, and these are
            // escaped here.
            String str = timestamp + "@YOUR_KEY_SALT";
            try {
                str = URLEncoder.encode(RsaUtils.encryptByPublic(str), "UTF-8");
            } catch (Exception e) {

            }
            params.put("k", str);
            // A GET request, so OkHttpUtils appends the params map to the query string of
            // HttpUrls.OPEN_LOGIN rather than sending a body.
            OkHttpUtils
                    .get()
                    .url(HttpUrls.OPEN_LOGIN)
                    .params(params)
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 意见反馈
     *
     * @param feed_content
     * @param callbackListener
     */
    public static void requestFeedBack(Context context, String feed_content, UserBean user, final OnFeedBackCallbackListener callbackListener) {
        // Feedback goes to a fixed address rather than an HttpApi constant, but it uses the same
        // listener wiring and network check as the other methods.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("feed_content", feed_content);
            params.put("userId", user.getUserId());
            OkHttpUtils
                    .get()
                    .url("http://api.vendor.example/v1/download/feedback")
                    .params(params)
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 加载开机图片信息
     */
    public static void requestStartPage(Context context, final OnCallbackListener callbackListener) {
        // Start-page data is fetched without the activity tag, so this request can run before
        // initRequest has been called.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<String, String>();
            // A GET with an empty parameter map; the response is handed over unparsed.
            OkHttpUtils
                    .get()
                    .url(HttpApi.SELECT_START_PAGE_URL)
                    .params(params)
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 加载广告信息
     */
    public static void requestAdvertPage(Context context, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)) {
            // No params map is attached here, and the builder is used with only the advert URL.
            OkHttpUtils
                    .get()
                    .url(HttpApi.SELECT_ADVERT_URL)
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 下载升级文件
     *
     * @param destFileDir
     * @param destFileName
     * @param url
     * @param callbackListener
     */
    public static void requestDownloadFile(Context context, String destFileDir, String destFileName,
                                           String url, final OnDownloadFileCallback callbackListener) {
        // FileCallBack saves the downloaded body under destFileDir with destFileName and passes
        // the resulting File to onSuccess.
        FileCallBack fileCallBack = new FileCallBack(destFileDir, destFileName) {
            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(File response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)) {
            // The map stays empty, so the download address comes entirely from the url argument.
            Map<String, String> params = new HashMap<String, String>();
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(fileCallBack);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 登录请求
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void loginRequest(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            // The whole payload travels as the single form field p holding the caller's JSON text;
            // a null jsonParam is put into the map as it is, unlike in listServiceRequest, which
            // leaves the field out.
            params.put("p", jsonParam);
            // A POST form body to HttpApi.LOGIN_URL; the tag groups every request made from one
            // activity under that activity's class name.
            OkHttpUtils
                    .post()
                    .url(HttpApi.LOGIN_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 注册的请求
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void reqisterRequest(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            // Same single p field and tagging as loginRequest; only the endpoint differs, here
            // REGISTER_URL.
            params.put("p", jsonParam);
            OkHttpUtils
                    .post()
                    .url(HttpApi.REGISTER_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 修改用户信息
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void editUserRequest(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("p", jsonParam);
            // User edits are sent the same way, to UPDATE_USER_URL, with the edited fields carried
            // inside the JSON in p.
            OkHttpUtils
                    .post()
                    .url(HttpApi.UPDATE_USER_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 检查客户端升级信息
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void requestCheckUpdateApp(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("p", jsonParam);
            // The update check is a tagged POST to CHECK_UPDATE_URL; any download that follows
            // goes through requestDownloadFile with an explicit url.
            OkHttpUtils
                    .post()
                    .url(HttpApi.CHECK_UPDATE_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 添加关注
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void addAttentionRequest(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("p", jsonParam);
            // Follow requests use FOLLOW_USER_URL; the user to follow is identified only by what
            // the caller puts in jsonParam.
            OkHttpUtils
                    .post()
                    .url(HttpApi.FOLLOW_USER_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 获取关注列表
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void listAttentionRequest(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("p", jsonParam);
            // The follow list is read from SELECT_FOLLOW_USER_URL with the same single-field POST.
            OkHttpUtils
                    .post()
                    .url(HttpApi.SELECT_FOLLOW_USER_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 上传单个图片文件
     *
     * @param file
     * @param callbackListener
     */
    public static void requestUploadFile(Context context, File file, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)) {
            // These headers go to postFile, which sends the file itself as the request body rather
            // than as a multipart form part.
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "multipart/form-data; boundary=---------------------------7db372eb000e2");
            headers.put("Content-Type", "image/jpeg");
            headers.put("Charsert", "UTF-8");
            headers.put("connection", "Keep-Alive");
            // No tag is set, so this upload is not grouped with the activity's other requests.
            OkHttpUtils
                    .postFile()
                    .headers(headers)
                    .url(HttpApi.USER_OPERATE_UPLOAD_URL)
                    .file(file)
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 获取服务数据
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void listServiceRequest(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            // A null jsonParam leaves the map empty, so the POST is sent with no p field instead
            // of a null value.
            if (jsonParam != null) {
                params.put("p", jsonParam);
            }
            OkHttpUtils
                    .post()
                    .url(HttpApi.SERVICE_LIST_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 获取服务详情
     *
     * @param jsonParam
     * @param callbackListener
     */
    public static void serviceDetailRequest(final String jsonParam, final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            // Same null handling as listServiceRequest, so a detail request can be sent without
            // any parameter.
            if (jsonParam != null) {
                params.put("p", jsonParam);
            }
            OkHttpUtils
                    .post()
                    .url(HttpApi.SERVICE_DETAIL_URL)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * 请求的接口
     *
     * @param jsonParam
     * @param apiUrl
     * @param callbackListener
     */
    public static void normalRequest(final String jsonParam, final String apiUrl,
                                     final OnCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callbackListener.onSuccess(response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            // The generic form of the jsonParam requests: the caller chooses the endpoint, and a
            // null jsonParam omits the field.
            if (jsonParam != null) {
                params.put("p", jsonParam);
            }
            OkHttpUtils
                    .post()
                    .url(apiUrl)
                    .params(params)
                    .tag(mActivity.getLocalClassName())
                    .build()
                    .execute(callback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    /**
     * Used by most requests: onSuccess receives the response body String and onFailed the
     * exception's toString(), both typed as Object, so callers must cast.
     */
    public interface OnCallbackListener {
        void onSuccess(Object object);

        void onFailed(Object object);

        void onNotNetwork();
    }

    /**
     * Same three callbacks as OnCallbackListener, with requestOpenLogin as its caller.
     */
    public interface OnOpenLoginCallbackListener {
        void onSuccess(Object object);

        void onFailed(Object object);

        void onNotNetwork();
    }

    /**
     * Same callback shape, taken by requestFeedBack.
     */
    public interface OnFeedBackCallbackListener {
        void onSuccess(Object object);

        void onFailed(Object object);

        void onNotNetwork();
    }

    /**
     * onSuccess is typed File because the download callback hands over the saved file rather than
     * a body string.
     */
    public interface OnDownloadFileCallback {
        void onSuccess(File file);

        void onFailed(Object object);

        void onNotNetwork();
    }
}
