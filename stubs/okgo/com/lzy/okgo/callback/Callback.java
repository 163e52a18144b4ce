// Small replacement for the OkGo library, written from the app's callers (not the library's code).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Request callback. convertResponse runs on a background thread; all other
 * methods are called on the main thread.
 */
public abstract class Callback<T> {

    /** Turns a successful (2xx) HTTP response into the body type. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }
}
