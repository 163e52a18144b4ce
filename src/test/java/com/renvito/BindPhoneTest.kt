package com.renvito

import android.widget.TextView
import com.renvito.activity.BindPhoeActivity
import com.renvito.activity.MainActivity
import com.renvito.activity.UserInfoActivity
import com.renvito.util.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BindPhoneTest : AppTest() {


    @Test
    fun bindingAPhoneWithItsCodeRefreshesTheUserCenter() {
        login("bind-phone-device")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("user/getinfo") { LoginUtil.getUserInfo() != null }
        val center = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        center.window.decorView.click(R.id.ll_bind_phone)
        // The tap only records the intent under Robolectric, so the bind screen is built from that
        // recorded intent.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(BindPhoeActivity::class.java, started).setup().get()
        val view = screen.window.decorView

        // Binding is refused until the agreement is ticked, so it is ticked before anything else.
        view.click(R.id.ll_xieyi)
        view.type(R.id.edt_phone, "13700005555")
        view.click(R.id.tv_send)
        waitFor("the SMS") { server.lastSmsCode("13700005555") != null }
        view.type(R.id.edt_code, server.lastSmsCode("13700005555"))
        view.click(R.id.ll_bind)
        // The screen finishes only after the bind succeeds, so finishing marks the server's
        // answer.
        waitFor("user/phoneBind") { screen.isFinishing }

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        // The user center opened earlier stays alive and must show the new number without
        // reopening.
        assertEquals("13700005555", center.findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun bindingNeedsTheAgreementPhoneAndTheRightCode() {
        login("bind-rules-device")
        val screen = Robolectric.buildActivity(BindPhoeActivity::class.java).setup().get()
        val view = screen.window.decorView
        view.click(R.id.ll_bind)
        assertEquals("请同意隐私协议", ShadowToast.getTextOfLatestToast())
        // Two taps tick and untick the agreement, so the bind below is still refused.
        view.click(R.id.ll_xieyi)
        view.click(R.id.ll_xieyi)
        // Cleared so the next assertion sees a fresh toast rather than the first refusal.
        ShadowToast.reset()
        view.click(R.id.ll_bind)
        assertEquals("请同意隐私协议", ShadowToast.getTextOfLatestToast())

        view.click(R.id.ll_xieyi)
        view.click(R.id.tv_send)
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast())
        view.click(R.id.ll_bind)
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast())
        view.type(R.id.edt_phone, "13700006666")
        view.click(R.id.ll_bind)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // A wrong code gets a server-side refusal, and the screen stays open.
        view.type(R.id.edt_code, "0")
        view.click(R.id.ll_bind)
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" }
        assertFalse(screen.isFinishing)
    }
}
