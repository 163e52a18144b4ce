/*
 * Wraps the app's HTTP calls as static helpers that build a request, attach the common client
 * headers and run it asynchronously through OkGo or a raw OkHttp client. The base address comes
 * from api(), which each call reads afresh. The Authorization token and userId are read from the
 * default SPUtils store on every call that uses them, not cached. Text responses from post, put,
 * delete and get all pass through formatData, which parses the JSON and may show a toast before
 * handing the raw text to RequestListener.onSuccess. Bitmap, upload, download and line-streamed
 * calls report through their own listener interfaces.
 */
package com.renvito.util

import android.graphics.Bitmap
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.BitmapCallback
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * The class holds no state; every entry point lives in the companion object and is called
 * statically.
 */
class HttpUtil {

    /**
     * onSuccess gets the unparsed response text after formatData has checked it. onError gets an
     * exception message, which can be null.
     */
    interface RequestListener {
        fun onSuccess(response: String)
        fun onError(error: String?)
    }

    /**
     * call() runs synchronously before the request is queued, then onSuccess fires once per
     * streamed line. complete() follows after a successful stream ends, while onError covers
     * transport failures and non-2xx statuses.
     */
    interface SseRequestListener {
        fun onSuccess(response: String)
        fun complete()
        fun call(call: Call)
        fun onError(error: String?)
    }


    /**
     * Used only by getImage; onError always receives the same fixed text rather than the exception
     * message.
     */
    interface BitmapImageListener {
        fun onSuccess(bitmap: Bitmap)
        fun onError(error: String?)
    }

    /**
     * progress is forwarded from OkGo's upload progress, and onSuccess gets the raw response body
     * without passing through formatData.
     */
    interface UploadFileListener {
        fun progress(progress: Progress)
        fun onSuccess(response: String)
        fun onError(error: String?)
    }

    /**
     * onSuccess receives the saved File; onError always receives a fixed text.
     */
    interface DownFileListener {
        fun progress(progress: Progress)
        fun onSuccess(file: File)
        fun onError(error: String?)
    }

    companion object {
        // 接口地址：系统属性 renvito.baseUrl 可改，默认为正式服务器
        private fun api(path: String): String {
            // Removes one leading slash so "/user/info" and "user/info" both become base +
            // "user/info". The base, default or overridden through the system property, must
            // therefore end with a slash.
            return System.getProperty("renvito.baseUrl", "http://api.example:802/stage-api/") + path.removePrefix("/")
        }

        // 发起一个 POST 请求
        fun post(
            url: String, map: Map<String, Any>? = null,
            requestListener: RequestListener
        ) {
            // Copies the caller's map so that adding userId and source below never changes it. A
            // null map becomes an empty HashMap.
            var map = map?.let { HashMap(it) }
            if (map == null) {
                map = HashMap()
            }
            val headers = HttpHeaders()
            headers.put("Content-Type", "application/json")
            val time = System.currentTimeMillis()
            headers.put("Login-Side", "Android")
            headers.put("time-stamp", "$time")
            headers.put("channel", ChannelUtil.getChannel().toString())
            headers.put("version", AppUtils.getAppVersionName())
            val userId = SPUtils.getInstance().getString("userId")
            if (!userId.isNullOrEmpty()) {
                // userId and source are written into the JSON body itself and overwrite any keys
                // of the same name from the caller.
                map["userId"] = userId
            }
            val manufacturer = DeviceUtils.getManufacturer()
            map["source"] = manufacturer
            val token = SPUtils.getInstance().getString("token")
            if (!token.isNullOrEmpty()) {
                headers.put("Authorization", token)
            }
            // With userId "42" stored and a map of {"a":1}, the body becomes a JSON object with
            // keys a, userId and source.
            OkGo.post<String>(api(url))
                .headers(headers)
                .upJson(GsonUtils.toJson(map))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val responseData = response.body()
                        // A null body calls neither onSuccess nor onError, so the listener hears
                        // nothing.
                        if (responseData != null) {
                            formatData(responseData, requestListener)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        val exception = response.exception
                        // exception.message may be null, which RequestListener.onError accepts.
                        requestListener?.onError(exception.message)
                    }
                })
        }

        // 发起一个 PUT 请求
        fun put(
            url: String,
            map: HashMap<String, Any>? = null,
            requestListener: RequestListener
        ) {
            // The caller's map is sent as-is. Only the five fixed headers go out: no userId,
            // source or Authorization is added here.
            var map = map
            if (map == null) {
                map = HashMap()
            }
            val headers = HttpHeaders()
            headers.put("Content-Type", "application/json")
            val time = System.currentTimeMillis()
            headers.put("Login-Side", "Android")
            headers.put("time-stamp", "$time")
            headers.put("channel", ChannelUtil.getChannel().toString())
            headers.put("version", AppUtils.getAppVersionName())
            OkGo.put<String>(api(url))
                .headers(headers)
                .upJson(GsonUtils.toJson(map))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val responseData = response.body()
                        formatData(responseData, requestListener)
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        val exception = response.exception
                        requestListener?.onError(exception.message)
                    }
                })
        }

        // 发起一个 delete 请求
        fun delete(
            url: String,
            map: HashMap<String, String>? = null,
            requestListener: RequestListener
        ) {
            // Builds the query string from URL-encoded pairs, e.g. {"id":"a b"} gives "id=a+b"
            // because URLEncoder turns spaces into "+". It is computed from the caller's map
            // before the null substitution, so a null or empty map leaves data null or empty.
            val data = map?.map { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }?.joinToString("&")
            var map = map
            if (map == null) {
                map = HashMap()
            }

            val params = HttpParams()
            for ((key, value) in map) {
                params.put(key, value)
            }
            val headers = HttpHeaders()
            headers.put("Content-Type", "application/json")
            val time = System.currentTimeMillis()
            headers.put("Login-Side", "Android")
            headers.put("time-stamp", "$time")
            headers.put("channel", ChannelUtil.getChannel().toString())
            headers.put("version", AppUtils.getAppVersionName())
            // The query is appended by hand: no "?" is added when data is null or empty, otherwise
            // the URL ends with "?id=a+b".
            OkGo.delete<String>(api(url) + if (data.isNullOrEmpty()) "" else "?$data")
                .headers(headers)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val responseData = response.body()
                        if (responseData != null) {
                            formatData(responseData, requestListener)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        val exception = response.exception
                        requestListener?.onError(exception.message)
                    }
                })
        }

        // 发起一个 GET 请求
        fun get(
            url: String,
            map: HashMap<String, String>? = null,
            requestListener: RequestListener
        ) {
            // The caller's HashMap is used directly, not copied, so the userId and source written
            // below stay in it after the call returns.
            var map = map
            if (map == null) {
                map = HashMap()
            }
            val userId = SPUtils.getInstance().getString("userId")
            if (!userId.isNullOrEmpty()) {
                map["userId"] = userId
            }
            val manufacturer = DeviceUtils.getManufacturer()
            map["source"] = manufacturer

            val data = map?.map { "${it.key}=${it.value}" }?.joinToString("&")

            // OkGo sends these params as the query string of the GET, so userId and source reach
            // the server as query parameters.
            val params = HttpParams()
            for ((key, value) in map) {
                params.put(key, value)
            }
            val headers = HttpHeaders()
            headers.put("Content-Type", "application/json")
            val time = System.currentTimeMillis()
            headers.put("Login-Side", "Android")
            val token = SPUtils.getInstance().getString("token")
            if (!token.isNullOrEmpty()) {
                headers.put("Authorization", token)
            }
            headers.put("version", AppUtils.getAppVersionName())
            headers.put("time-stamp", "$time")
            headers.put("channel", ChannelUtil.getChannel().toString())
            OkGo.get<String>(api(url) )
                .headers(headers)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val responseData = response.body()
                        if (responseData != null) {
                            formatData(responseData, requestListener)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        val exception = response.exception
                        requestListener?.onError(exception.message)
                    }
                })
        }

        // 发起一个 GET 请求
        fun getSseRequest(
            url: String,
            map: HashMap<String, String>? = null,
            requestListener: RequestListener
        ) {
            // Each call builds its own OkHttpClient with a 60 s read timeout, so a stream may stay
            // silent for up to a minute before failing. No common headers are sent on this
            // request.
            val client = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            // 构建查询参数
            val data = map?.map { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }?.joinToString("&")

            val request = Request.Builder()
                .url(api(url) + if (data.isNullOrEmpty()) "" else "?$data")
                .build()

            // Logs the full URL; when map is null the logged text ends in "?null" even though the
            // request itself carries no query.
            Log.e("xxxxxxxxxxxxxxx", api(url) + "?" + data)

            // 发送异步 GET 请求
            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // 请求失败，处理错误情况
                    Log.e("xxxxxxxxxxxxxxxSSE Request Failed", "${e.message}")
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    if (response.isSuccessful) {
                        // SSE 连接成功，处理服务器发送的事件数据
                        val reader = response.body()?.byteStream()?.bufferedReader()
                        // useLines reads until the server closes the stream or the read timeout
                        // hits, blocking OkHttp's callback thread meanwhile. It closes the reader
                        // afterwards.
                        reader?.useLines { lines ->
                            lines.forEach { line ->
                                Log.e("xxxxxxxxxxxxxxx", line)
                            }
                        }
                    } else {
                        // 处理错误情况
                        Log.e(
                            "xxxxxxxxxxxxxxxFailed to connect to SSE endpoint",
                            "${response.message()}"
                        )
                        // The unsuccessful response is closed to release the connection, since its
                        // body is never read.
                        response.close()
                    }
                }



            })

        }

        /**
         * Streams a POST response line by line to the listener. The body is the map as JSON, with
         * no userId or source added.
         */
        fun postSseRequest(
            url: String, map: Map<String, Any>? = null,
            requestListener: SseRequestListener
        ) {

            // A new client with OkHttp's default timeouts is built per call, unlike the 60 s read
            // timeout in getSseRequest.
            val client = OkHttpClient.Builder().build()
            val headers = HashMap<String, String>()
            headers.put("Content-Type", "application/json")
            val time = System.currentTimeMillis()
            headers.put("Login-Side", "Android")
            val token = SPUtils.getInstance().getString("token")
            if (!token.isNullOrEmpty()) {
                headers.put("Authorization", token)
            }
            headers.put("version", AppUtils.getAppVersionName())
            headers.put("time-stamp", "$time")
            headers.put("channel", ChannelUtil.getChannel().toString())


            // A null map sends the literal empty object "{}" instead of "null".
            var json = "{}"
            if (map != null) {
                json = GsonUtils.toJson(map)
            }
            val requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

            val request = Request.Builder()
                .url(api(url))
                .post(requestBody)
                .apply {
                    // Copies each collected header onto the request with addHeader. Because they
                    // come from a HashMap, their order is not fixed.
                    headers.let {
                        for ((key, value) in headers) {
                            addHeader(key, value)
                        }
                    }
                }
                .build()

            val call = client.newCall(request)

            // Handing the Call out before enqueue means the caller holds it before any callback
            // can run.
            requestListener.call(call)

            // 逐行读取服务器推送的数据并回调
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    requestListener.onError(e.message)
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    if (response.isSuccessful) {
                        // Every line is passed raw, including blank lines and any field prefixes,
                        // and callbacks run on OkHttp's background thread, not the main thread.
                        response.body()?.byteStream()?.bufferedReader()?.useLines { lines ->
                            lines.forEach { line ->
                                requestListener.onSuccess(line)
                            }
                        }
                        // complete() is also reached when the body is null, with no onSuccess
                        // calls before it.
                        requestListener.complete()
                    } else {
                        // The response is closed before onError, but message() comes from the
                        // status line and stays readable after closing.
                        response.close()
                        requestListener.onError(response.message())
                    }
                }
            })


        }


        /**
         * The url is used as given, not passed through api(), and no common headers are sent.
         * BitmapCallback(2000, 2000) limits the decoded bitmap to 2000 by 2000 pixels.
         */
        fun getImage(
            url: String,
            map: HashMap<String, String>? = null,
            requestListener: BitmapImageListener
        ) {
            var map = map
            if (map == null) {
                map = HashMap()
            }
            val params = HttpParams()
            for ((key, value) in map) {
                params.put(key, value)
            }
            OkGo.get<Bitmap>(url)
                .params(params)
                .execute(object : BitmapCallback(2000, 2000) {
                    override fun onSuccess(response: Response<Bitmap>) {
                        val responseData = response.body()
                        // A null bitmap calls no listener method at all.
                        if (responseData != null && requestListener != null) {
                            requestListener.onSuccess(responseData)
                        }
                    }

                    override fun onError(response: Response<Bitmap>) {
                        requestListener?.onError("图片错误")
                    }
                })
        }

        /**
         * Adding a File param makes OkGo send a multipart form, with the file under "file" and the
         * local path string as the "path" field. Only three headers are sent; there is no token or
         * channel.
         */
        fun upLoadFile(
            url: String,
            path: String,
            listener: UploadFileListener
        ) {
            val time = System.currentTimeMillis()
            val headers = HttpHeaders()
            headers.put("Login-Side", "Android")
            headers.put("version", AppUtils.getAppVersionName())
            headers.put("time-stamp", "$time")
            val file = File(path)
            OkGo.post<String>(api(url))
                .headers(headers)
                .params("file", file)
                .params("path", path)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        listener.onSuccess(response.body())
                    }

                    override fun onError(response: Response<String>) {
                        listener.onError(response.exception?.message)
                    }

                    override fun uploadProgress(progress: Progress) {
                        listener.progress(progress)
                    }
                })
        }


        /**
         * The url is used as given, not passed through api(). FileCallback saves the body as
         * path/fileName, and tag marks the request so it can be cancelled by tag through OkGo.
         */
        fun downFile(
            url: String,
            path: String,
            fileName: String,
            tag: String,
            listener: DownFileListener
        ) {
            val time = System.currentTimeMillis()
            val headers = HttpHeaders()
            headers.put("Login-Side", "Android")
            headers.put("version", AppUtils.getAppVersionName())
            headers.put("time-stamp", "$time")
            OkGo.get<File>(url)
                .headers(headers)
                .tag(tag)
                .execute(object : FileCallback(path, fileName) {
                    override fun onSuccess(response: Response<File>?) {
                        val file = response?.body()
                        // A response without a file body calls no listener method.
                        file?.let {
                            listener?.onSuccess(it)
                        }
                    }

                    override fun onError(response: Response<File>?) {
                        super.onError(response)
                        listener?.onError("下载失败")
                    }

                    override fun downloadProgress(progress: Progress?) {
                        super.downloadProgress(progress)
                        // Null progress objects from OkGo are dropped and never reach the
                        // listener.
                        progress?.let {
                            listener?.progress(it)
                        }
                    }
                })
        }


        //解析返回的 JSON，code 为 500 时提示 msg
        private fun formatData(responseData: String, requestListener: RequestListener?) {
            // With a null listener the response is dropped unparsed. optInt yields 0 when code is
            // missing, so only an explicit 500 shows msg.
            if (requestListener != null) {
                try {
                    val jsonObject = JSONObject(responseData)
                    val code = jsonObject.optInt("code")
                    val msg = jsonObject.optString("msg")
                    // For code 500 the toast is shown and onSuccess still runs afterwards, e.g.
                    // {"code":500,"msg":"x"} shows "x" and then delivers the full text.
                    if (code == 500) {
                        ToastUtil.showCenter(msg)
                    }
                    requestListener.onSuccess(responseData)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("xxxxxxxxxxxxxx", "${e}")
                    // Covers text that is not a JSON object, and also any exception thrown inside
                    // the listener's own onSuccess, which then also gets onError.
                    requestListener.onError(e.message)
                }
            }
        }
    }
}
