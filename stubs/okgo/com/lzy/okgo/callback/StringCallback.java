// Small replacement for the OkGo library, written from the app's callers (not the library's code).
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
