/*
 * Stand-in for okhttputils' callback base class, written for this app: parseNetworkResponse runs
 * on OkHttp's worker thread, onError/onResponse/inProgress are called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Turns the (successful) response into the result; called off the main thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Download progress from 0 to 1 of total bytes; called on the main thread. */
    public void inProgress(float progress, long total) {
    }
}
