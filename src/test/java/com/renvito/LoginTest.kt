/*
 * Exercises the login paths: guest, phone with an SMS code, and WeChat, plus the checks each one
 * makes before contacting the backend. Screens are built with Robolectric and driven through click
 * and type on their decor views. Results are read from the My tab's name label, LoginUtil's stored
 * user info, toasts and the requests the test server records. Several tests keep a MainActivity
 * open while a separate login screen finishes, so the name shown there proves the result reaches
 * an already running main screen.
 */
package com.renvito

import android.os.Looper
import android.provider.Settings
import android.widget.CheckBox
import android.widget.TextView
import com.renvito.activity.LoginActivity
import com.renvito.activity.MainActivity
import com.renvito.activity.PhoneLoginActivity
import com.renvito.util.LoginUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginTest : AppTest() {

    /**
     * Text of the My tab's user name label, read fresh on each call.
     */
    private fun MainActivity.myName() = findViewById<TextView>(R.id.tv_user_name).text.toString()

    /** MainActivity on the My tab, logged out. */
    private fun myTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.window.decorView.click(R.id.ll_my)
        shadowOf(Looper.getMainLooper()).idle()
        // 未登录 confirms the test starts logged out.
        assertEquals("未登录", main.myName())
        return main
    }

    @Test
    fun touristLoginFromTheMyTabShowsTheGuestThere() {
        val main = myTab()
        main.window.decorView.click(R.id.ll_user)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()

        login.window.decorView.click(R.id.ll_youke)
        waitFor("tourist login") { login.isFinishing }

        // A guest's name is 游客 followed by the last four characters of the user id.
        assertEquals("游客" + userId().takeLast(4), main.myName())
    }

    @Test
    fun phoneLoginWithTheTextedCodeShowsTheUserOnTheMyTab() {
        val main = myTab()
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val view = screen.window.decorView
        view.click(R.id.cb_box)
        view.type(R.id.edt_phone, "13900001111")
        view.click(R.id.tv_send)
        // The code is read from what the server recorded for this number, so the send click must
        // really have reached it.
        waitFor("the SMS") { server.lastSmsCode("13900001111") != null }

        view.type(R.id.edt_code, server.lastSmsCode("13900001111"))
        view.click(R.id.ll_login)
        waitFor("phone login") { screen.isFinishing }

        // The name shown is 用户 plus the phone number's last four digits, 1111.
        assertEquals("用户1111", main.myName())
        assertEquals("13900001111", LoginUtil.getUserInfo()!!.data.userInfoVO.phonenumber)
    }

    @Test
    fun weChatWithoutTheAppToastsAndItsAuthCodeLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val view = login.window.decorView
        view.click(R.id.ll_wx_login)
        // With the agreement box unticked, WeChat login only toasts the prompt; once it is ticked,
        // the missing client is reported instead.
        assertEquals("请阅读用户手册与隐私协议", ShadowToast.getTextOfLatestToast())
        view.click(R.id.cb_box)
        view.click(R.id.ll_wx_login)
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast())

        // Delivers an auth response as if WeChat had answered; the open login screen sends the
        // code and finishes.
        answerFromWeChat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "login-code-1" })
        waitFor("weixin/login") { login.isFinishing }

        assertEquals("微信用户" + userId().takeLast(4), LoginUtil.getUserInfo()!!.data.userInfoVO.nickName)
        // The stored openId is the auth code prefixed with wx-.
        assertEquals("wx-login-code-1", LoginUtil.getUserInfo()!!.data.userInfoVO.openId)

        val seen = server.requests().size
        Robolectric.buildActivity(LoginActivity::class.java).setup() // a later login screen finds the code used
        // Gives any background request time to start, then runs posted work, so a late
        // weixin/login call would be counted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The used code must not be sent to weixin/login again.
        assertEquals(emptyList<String>(), server.requests().drop(seen).filter { it.startsWith("weixin/login?") })
    }

    @Test
    fun phoneLoginScreenAsksForTheAgreementThenLetsAGuestIn() {
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val view = screen.window.decorView
        view.type(R.id.edt_phone, "13900002222")
        // Each of the three actions must toast the agreement prompt while the box is unticked;
        // resetting first makes each check see only its own toast.
        for (id in listOf(R.id.ll_youke, R.id.ll_login, R.id.tv_send)) {
            ShadowToast.reset()
            view.click(id)
            assertEquals("请阅读用户手册与隐私协议", ShadowToast.getTextOfLatestToast())
        }
        // The refused send click left no SMS for this number.
        assertEquals(null, server.lastSmsCode("13900002222"))

        // a device has an Android ID (the host has none of its own)
        Settings.Secure.putString(screen.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        view.click(R.id.cb_box)
        view.click(R.id.ll_youke)
        waitFor("tourist login") { screen.isFinishing }
        assertTrue(LoginUtil.getUserInfo()!!.data.userInfoVO.nickName.startsWith("游客"))
    }

    @Test
    fun aFailedGuestLoginSaysSoAndAClosedLoginScreenKeepsNoReceiver() {
        // Snapshot of the registered refresh receivers, compared once the login screen is
        // destroyed.
        val before = refreshReceivers()
        failBackend()
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().window.decorView.click(R.id.ll_youke)
        waitFor("failed login") { toasts().lastOrNull() == "登录失败,请重试" }
        // A failed login keeps the screen open.
        assertFalse(controller.get().isFinishing)
        controller.pause().stop().destroy()
        assertEquals(before, refreshReceivers())

        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        Settings.Secure.putString(screen.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60719")
        // Counts the toasts so far, so that only the ones after the click are compared: exactly
        // one failure toast must follow.
        val shown = toasts().size
        screen.window.decorView.click(R.id.cb_box)
        screen.window.decorView.click(R.id.ll_youke)
        waitFor("failed guest login") { toasts().drop(shown) == listOf("登录失败,请重试") }
    }

    @Test
    fun phoneLoginNeedsPhoneAndCodeAndShowsTheServersAnswer() {
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val view = screen.window.decorView
        // The box is ticked directly so that the empty-field checks are reached rather than the
        // agreement prompt.
        view.findViewById<CheckBox>(R.id.cb_box).isChecked = true
        view.click(R.id.tv_send)
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast())
        view.click(R.id.ll_login)
        // Sending and logging in use different prompts for a missing phone number.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())
        view.type(R.id.edt_phone, "13900003333")
        view.click(R.id.ll_login)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        // A wrong code reaches the server, whose answer is toasted, and the screen stays open.
        view.type(R.id.edt_code, "0")
        view.click(R.id.ll_login)
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aSentCodeCountsDownSixtySecondsBeforeItCanBeSentAgain() {
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val view = screen.window.decorView
        val send = view.findViewById<TextView>(R.id.tv_send)
        assertEquals("获取验证码", send.text.toString())
        view.click(R.id.cb_box)
        view.type(R.id.edt_phone, "13900004444")
        send.performClick()

        // After 30 of the 60 seconds the button is unclickable and shows the remaining 30s; after
        // the other 30 it is clickable again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(send.isClickable)
        assertEquals("30s", send.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(send.isClickable)
        assertEquals("获取验证码", send.text.toString())
    }
}
