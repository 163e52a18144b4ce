// Small replacement for the OkGo library, written from the app's callers (not the library's code).
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One GET/POST/PUT/DELETE request. GET sends the params as a query string;
 * the other methods send the JSON from upJson, or else the params as a form
 * (multipart/form-data when there are files).
 */
public class Request<T> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;

    private final String method;
    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private final HttpParams params = new HttpParams();
    private String json;
    private Object tag;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public Request<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public Request<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Request<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public Request<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final Callback<T> callback) {
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest(callback));
        } catch (RuntimeException e) {
            deliverError(callback, e);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + raw.code() + " " + raw.message()));
                        return;
                    }
                    final Response<T> response = Response.success(callback.convertResponse(raw));
                    post(() -> callback.onSuccess(response));
                } catch (Throwable t) {
                    deliverError(callback, t);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private okhttp3.Request buildRequest(Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        if ("GET".equals(method)) {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("Invalid URL: " + url);
            }
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body = new ProgressRequestBody(createBody(), callback);
        return builder.url(url).method(method, body).build();
    }

    private RequestBody createBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> param : params.fileParamsMap.entrySet()) {
            File file = param.getValue();
            String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            MediaType mediaType = type == null ? OCTET_STREAM : MediaType.parse(type);
            multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }

    private static void post(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }

    private static <T> void deliverError(final Callback<T> callback, Throwable t) {
        final Response<T> response = Response.error(t);
        post(() -> callback.onError(response));
    }

    /** Wraps a body and reports uploadProgress while it is written. */
    private static final class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.nanoTime();
                    if (now - lastReport >= PROGRESS_INTERVAL_NANOS || written == total) {
                        lastReport = now;
                        final Progress progress = new Progress(written, total);
                        post(() -> callback.uploadProgress(progress));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
