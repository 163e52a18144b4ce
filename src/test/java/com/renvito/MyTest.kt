/*
 * Tests the My tab and the user centre it opens: what a logged-in guest sees, which screen each
 * item starts, that logged-out items all lead to login, WeChat binding, logout and account
 * deletion. myTab logs in under a device name when one is given and waits for the user info before
 * switching tab. userCenter opens UserInfoActivity from the intent that the tab's user row starts.
 * opened() takes the next started intent off the queue, so each click is followed by exactly one
 * read.
 */
package com.renvito

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.renvito.activity.BindPhoeActivity
import com.renvito.activity.BuyRecordActivity
import com.renvito.activity.BuyVipActivity
import com.renvito.activity.DownRecordActivity
import com.renvito.activity.FeedBackActivity
import com.renvito.activity.LoginActivity
import com.renvito.activity.MainActivity
import com.renvito.activity.MyCollectionActvity
import com.renvito.activity.UserInfoActivity
import com.renvito.activity.WebViewActivity
import com.renvito.util.LoginUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MyTest : AppTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun UserInfoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** MainActivity on the My tab; logged in as [device] (its user fetched) unless null. */
    private fun myTab(device: String?): MainActivity {
        device?.let { login(it) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only a logged-in start waits for the user info; logged out, there is none to wait for.
        if (device != null) waitFor("user/getinfo") { LoginUtil.getUserInfo() != null }
        main.click(R.id.ll_my)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun userCenter(main: MainActivity): UserInfoActivity {
        main.click(R.id.ll_user)
        return Robolectric.buildActivity(UserInfoActivity::class.java, app.nextStartedActivity).setup().get()
    }

    /**
     * Null when the click started nothing.
     */
    private fun opened(): String? = app.nextStartedActivity?.component?.className

    @Test
    fun myTabShowsTheUserAndOpensItsItems() {
        val main = myTab("my-device")
        assertEquals("游客" + userId().takeLast(4), main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // A fresh guest is an ordinary member (普通会员) and the VIP row is shown.
        assertEquals("普通会员", main.findViewById<TextView>(R.id.tv_vip).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_vip).visibility)

        val items = mapOf(
            R.id.ll_my_collect to MyCollectionActvity::class, R.id.iv_avatar to UserInfoActivity::class,
            R.id.iv_edit to UserInfoActivity::class, R.id.ll_user to UserInfoActivity::class,
            R.id.ll_buy to BuyRecordActivity::class, R.id.tv_down_record to DownRecordActivity::class,
            R.id.ll_feed_back to FeedBackActivity::class, R.id.tv_open_vip to BuyVipActivity::class,
        )
        // Each item must open its screen; the map is keyed by view id, so every id is clicked
        // once.
        for ((id, screen) in items) {
            main.click(id)
            assertEquals(screen.java.name, opened())
        }
        main.click(R.id.ll_yinsi)
        val web = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("隐私政策", web.getStringExtra("title"))
        // The privacy entry passes this title and URL to the web screen.
        assertEquals("http://docs.example/privacy-policy.html", web.getStringExtra("url"))

        main.click(R.id.ll_kefu)
        val kefu = ShadowDialog.getLatestDialog()
        assertTrue(kefu.isShowing)
        // Copying the service id puts it on the clipboard, toasts and closes the dialog.
        kefu.findViewById<View>(R.id.tv_copy).performClick()
        assertEquals("service_10001", ClipboardUtils.getText().toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertFalse(kefu.isShowing)
    }

    @Test
    fun loggedOutTheMyTabsItemsOpenLogin() {
        val main = myTab(null)
        assertEquals("未登录", main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // Logged out, each of these items opens login instead of its own screen.
        for (id in listOf(R.id.ll_my_collect, R.id.iv_avatar, R.id.ll_user, R.id.ll_buy, R.id.tv_down_record,
                R.id.ll_feed_back, R.id.tv_open_vip)) {
            main.click(id)
            assertEquals(LoginActivity::class.java.name, opened())
        }
    }

    @Test
    fun userCenterShowsTheAccountCopiesItsIdAndOpensPhoneBinding() {
        val center = userCenter(myTab("center-device"))
        assertEquals(userId(), center.text(R.id.tv_user_id))
        assertEquals("游客" + userId().takeLast(4), center.text(R.id.tv_nick_name))
        // An account with neither phone nor WeChat bound shows 去绑定 on both rows.
        assertEquals("去绑定", center.text(R.id.tv_phone))
        assertEquals("去绑定", center.text(R.id.tv_wx_nick_name))

        center.findViewById<View>(R.id.ll_id).performClick()
        assertEquals(userId(), ClipboardUtils.getText().toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        center.findViewById<View>(R.id.ll_bind_phone).performClick()
        assertEquals(BindPhoeActivity::class.java.name, opened())
    }

    @Test
    fun weChatAuthCodeInTheUserCenterBindsWeChat() {
        val center = userCenter(myTab("wx-bind-device"))
        center.findViewById<View>(R.id.ll_bind_wx).performClick()
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast())

        // The open user centre handles a WeChat auth response and binds; the stored openId then
        // carries the wx- prefix.
        answerFromWeChat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "bind-code-1" })
        waitFor("user/wxBind") { ShadowToast.getTextOfLatestToast() == "绑定成功" }

        // The WeChat nickname label then shows the guest's nick name.
        assertEquals("游客" + userId().takeLast(4), center.text(R.id.tv_wx_nick_name))
        assertEquals("wx-bind-code-1", LoginUtil.getUserInfo()!!.data.userInfoVO.openId)
    }

    @Test
    fun aFailedWeChatBindSaysSoAndAClosedUserCenterKeepsNoReceiver() {
        myTab("wx-fail-device").click(R.id.ll_user)
        // Counted after the main screen exists but before the user centre is built, so only the
        // centre's own registration has to be undone on destroy.
        val before = refreshReceivers()
        val controller = Robolectric.buildActivity(UserInfoActivity::class.java, app.nextStartedActivity).setup()
        failBackend()
        answerFromWeChat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "bind-code-2" })
        waitFor("failed bind") { toasts().lastOrNull() == "绑定失败" }
        // A failed bind leaves the row unbound.
        assertEquals("去绑定", controller.get().text(R.id.tv_wx_nick_name))
        controller.pause().stop().destroy()
        assertEquals(before, refreshReceivers())
    }

    @Test
    fun loggingOutClearsTheTokenAndTheMyTabShowsNotLoggedIn() {
        val main = myTab("logout-device")
        userCenter(main).findViewById<View>(R.id.tv_exit).performClick()

        assertEquals(LoginActivity::class.java.name, opened())
        // Logout empties the token, and the My tab that is still open switches to 未登录.
        assertEquals("", SPUtils.getInstance().getString("token"))
        assertEquals("未登录", main.findViewById<TextView>(R.id.tv_user_name).text.toString())
    }

    @Test
    fun deletingTheAccountAsksFirstAndOnlyThenDeletesIt() {
        val center = userCenter(myTab("delete-device"))
        val id = userId()
        // Logs in again as the same device and returns the id the server now gives it: the same id
        // while the account exists, a different one after deletion.
        fun serverUserId() = JSONObject(post("tourist/login", """{"userName":"delete-device","userPwd":"123456"}"""))
            .getJSONObject("data").getString("userId")

        center.findViewById<View>(R.id.ll_zhuxiao).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(ask).message.startsWith("确定注销账号"))
        // The positive button only closes the dialog, and the account keeps its id.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ask.isShowing)
        assertEquals(id, serverUserId())

        // Kept so the token can be restored after the refused attempt.
        val token = SPUtils.getInstance().getString("token")
        SPUtils.getInstance().put("token", "") // signed out elsewhere: the backend refuses
        center.findViewById<View>(R.id.ll_zhuxiao).performClick()
        // Here the negative button confirms; with an empty token the backend refuses, the
        // expired-login toast shows, the dialog closes and the screen stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor("refused") { toastText() == "登录状态已过期，请重新登录" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(center.isFinishing)
        SPUtils.getInstance().put("token", token)

        center.findViewById<View>(R.id.ll_zhuxiao).performClick()
        val again = ShadowAlertDialog.getLatestAlertDialog()
        // The negative button is the one labelled 确定.
        assertEquals("确定", again.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Confirming with the real token deletes the account: the centre finishes, toasts success,
        // empties the token, and the device gets a new id.
        waitFor("user/logout") { center.isFinishing }

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals("", SPUtils.getInstance().getString("token"))
        assertNotEquals(id, serverUserId())
    }
}
