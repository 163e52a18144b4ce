package com.renvito

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.SPUtils
import com.renvito.lifemodel.LifeViewModel
import com.renvito.stub.server.StageApiServer
import com.renvito.util.LoginUtil
import com.renvito.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Runs the app in Robolectric against the in-process backend stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun pointAtServer() {
        System.setProperty("renvito.baseUrl", server.baseUrl())
    }

    /** Points the app under a path the stand-in doesn't serve: it answers 404, so every request fails. */
    fun failBackend() = System.setProperty("renvito.baseUrl", server.baseUrl() + "down/")

    /** How many receivers wait for WeChat's refresh broadcast. */
    fun refreshReceivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .count { it.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP") }

    /** Lets the main looper run until [done] holds: network answers arrive from other threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Signs a guest in on the backend the way LoginActivity stores it (token and userId in SPUtils). */
    fun login(device: String = "test-device"): String {
        val answer = post("tourist/login", """{"userName":"$device","userPwd":"123456"}""")
        val data = JSONObject(answer).getJSONObject("data")
        SPUtils.getInstance().put("token", data.getString("token"))
        SPUtils.getInstance().put("userId", data.getString("userId"))
        return data.getString("token")
    }

    /** A backend call made by the test itself, outside the app. */
    fun post(path: String, json: String, token: String? = null): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** A fresh app process: no LifeViewModel state, stored settings or remembered user left by an earlier test. */
    @Before
    fun freshProcess() {
        SPUtils.getInstance().clear()
        LifeViewModel::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        LoginUtil.setUserInfo(null)
    }

    /** WeChat handing [resp] back to the app: its SDK message (with checksum) to the callback [entry] activity. */
    fun answerFromWeChat(resp: BaseResp, entry: Class<out Activity> = WXEntryActivity::class.java) {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = entry.name; bundle = extras; content = "weixin://sendresp"
        })
        Robolectric.buildActivity(entry, shadowOf(app).nextStartedActivity).setup()
    }

    /** The texts of the toasts shown so far (ToastUtil puts them in the view's tv_msg). */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .map { it.view!!.findViewById<TextView>(R.id.tv_msg).text.toString() }

    /** Lets the main looper run a second of frames, so new views get laid out. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The activity the app has just started, created from its intent and shown. */
    fun <A : Activity> started(type: Class<A>): A =
        Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()

    /** The items a list's adapter holds. */
    fun items(view: View): List<Any?> = ((view as RecyclerView).adapter as BaseQuickAdapter<*, *>).items

    fun View.click(id: Int) = findViewById<View>(id).performClick()

    fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The user id the app stored at login. */
    fun userId(): String = SPUtils.getInstance().getString("userId")

    /** The page numbers the app asked [path] for in the requests after the first [seen]. */
    fun pagesAsked(path: String, seen: Int) = server.requests().drop(seen).filter { it.startsWith("$path?") }
        .map { it.substringAfter("pageNum=").substringBefore("&") }

    /** Scrolls [list] to its end and gives a request that this starts the time to reach the stand-in. */
    fun scrollToEnd(list: RecyclerView) {
        list.scrollBy(0, 10_000)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last toast (ToastUtil shows it in its own view). */
    fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_msg)?.text?.toString()

    companion object {
        val server: StageApiServer by lazy { StageApiServer.start(0) }
    }
}
