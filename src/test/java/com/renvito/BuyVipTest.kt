/*
 * Drives the VIP purchase screen against the test backend held in server. openBuyVip starts the
 * screen and waits for its three plans, and openVip taps the open button and returns the newest
 * order recorded for the signed-in user. One test follows a WeChat order from the agreement
 * dialog, through a paid answer, to the refreshed VIP profile. The other checks which plan and pay
 * channel each order carries and how the pay option marks change. Orders are filtered by the
 * userId kept in SPUtils, so orders made by other tests' users never count.
 */
package com.renvito

import android.graphics.LinearGradient
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvito.activity.BuyVipActivity
import com.renvito.util.LoginUtil
import com.renvito.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class BuyVipTest : AppTest() {

    /**
     * Returns only after the adapter has items and layout has settled, because childCount counts
     * laid-out rows, not loaded items; exactly three plan rows are expected.
     */
    private fun openBuyVip(): BuyVipActivity {
        BuyVipActivity.openActivity()
        val vip = started(BuyVipActivity::class.java)
        val plans = vip.findViewById<RecyclerView>(R.id.recy_goods)
        waitFor("VIP plans") { (plans.adapter as BaseQuickAdapter<*, *>).items.isNotEmpty() }
        settle()
        assertEquals(3, plans.childCount)
        return vip
    }

    /**
     * The backend's order list holds every user's orders, so only those whose userId equals the
     * one login stored in SPUtils are kept.
     */
    private fun myOrders() = server.orders().filter { it["userId"] == SPUtils.getInstance().getString("userId") }

    private fun openVip(vip: BuyVipActivity): Map<String, Any> {
        // Counting first lets the wait notice a new order even when this user already has earlier
        // ones; the last order is then taken as the one this tap created.
        val before = myOrders().size
        vip.findViewById<View>(R.id.tv_open_vip).performClick()
        waitFor("order") { myOrders().size > before }
        return myOrders().last()
    }

    @Test
    fun aPaidWeChatOrderMakesTheUserVip() {
        login("buy-vip-test")
        // Clearing the cached profile means the later isVip check can only pass once the app has
        // fetched the profile again.
        LoginUtil.setUserInfo(null)
        val vip = openBuyVip()

        val agree = vip.findViewById<TextView>(R.id.tv_agree)
        (agree.text as Spanned).getSpans(0, agree.text.length, ClickableSpan::class.java).single().onClick(agree)
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web)
        assertEquals("file:///android_asset/vip_xieyi.html", shadowOf(web).lastLoadedUrl)
        assertTrue(vip.assets.open("vip_xieyi.html").reader().readText().contains("会员服务隐私协议"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()

        val order = openVip(vip)
        assertEquals(false, order["paid"])
        // The backend is marked paid before the WeChat answer arrives, so the profile refresh that
        // the answer leads to already sees a paid order.
        server.markPaid(order["prepayId"] as String)
        val paid = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = order["prepayId"] as String }
        answerFromWeChat(paid, WXPayEntryActivity::class.java)

        waitFor("user refreshed") { LoginUtil.getUserInfo()?.data?.userInfoVO?.isVip == 1 }
        assertEquals("支付成功", toastText())
        assertEquals("月度会员", LoginUtil.getUserInfo()!!.data.userInfoVO.mbTitle)
    }

    @Test
    fun planAndPayTypeDecideWhatIsOrdered() {
        login("buy-vip-rules")
        val vip = openBuyVip()
        val plans = vip.findViewById<RecyclerView>(R.id.recy_goods)
        val desc = vip.findViewById<TextView>(R.id.tv_vip_desc)
        assertTrue(desc.text.startsWith("月度会员权益"))
        val price = plans.getChildAt(1).findViewById<TextView>(R.id.tv_price) // unselected: its price in a gradient
        // The gradient's end x is read by reflection; for an unselected price it must equal the
        // text's measured width, e.g. 120.0 for a 120-pixel price, within 0.01.
        val gradientEnd = LinearGradient::class.java.getDeclaredField("mX1").apply { isAccessible = true }
        assertEquals(price.paint.measureText(price.text.toString()), gradientEnd.getFloat(price.paint.shader), 0.01f)

        plans.getChildAt(2).performClick()
        assertTrue(desc.text.toString().contains("专属客服"))
        // The plan at position 2 orders memberId 3, and WeChat is the channel when no pay option
        // was tapped.
        assertEquals(listOf(3, "WECHAT"), openVip(vip).let { listOf(it["memberId"], it["payChannel"]) })

        // A pay option counts as checked only when its icon was loaded from icon_check_pay.
        fun checked(id: Int) = shadowOf(vip.findViewById<ImageView>(id).drawable).createdFromResId == R.mipmap.icon_check_pay
        vip.findViewById<View>(R.id.ll_ali_pay).performClick()
        assertEquals(listOf(true, false), listOf(checked(R.id.iv_ali_pay), checked(R.id.iv_wx_pay)))
        plans.getChildAt(1).performClick()
        assertTrue(desc.text.startsWith("季度会员权益"))
        // After choosing Alipay, the plan at position 1 orders memberId 2 through the ALIPAY
        // channel.
        assertEquals(listOf(2, "ALIPAY"), openVip(vip).let { listOf(it["memberId"], it["payChannel"]) })

        vip.findViewById<View>(R.id.ll_wx_pay).performClick()
        assertEquals(listOf(false, true), listOf(checked(R.id.iv_ali_pay), checked(R.id.iv_wx_pay)))
        assertEquals("WECHAT", openVip(vip)["payChannel"])
        // No order here is paid, because this test never calls markPaid.
        assertTrue(myOrders().none { it["paid"] == true })
    }
}
