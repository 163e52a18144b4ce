/*
 * Checks the purchase-record and download-record screens end to end. The purchase test logs in,
 * creates two WeChat orders through the base class's HTTP helpers, marks only the first as paid on
 * the server, then opens the screen and waits for its list before reading a row. The download test
 * checks that its list holds 16 items when the screen opens and still holds them after a refresh
 * and a load-more.
 */
package com.renvito

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvito.activity.BuyRecordActivity
import com.renvito.activity.DownRecordActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordsTest : AppTest() {

    @Test
    fun buyRecordListsThePaidOrders() {
        val token = login("buy-record-test")
        val order = JSONObject(post("wxpay/payWx", """{"memberId":"3","payChannel":"WECHAT"}""", token)).getJSONObject("data")
        // This second order is never marked paid, so the single expected row shows that unpaid
        // orders are left out.
        post("wxpay/payWx", """{"memberId":"1","payChannel":"WECHAT"}""", token)
        server.markPaid(order.getString("orderId"))

        BuyRecordActivity.openActivity()
        val record = started(BuyRecordActivity::class.java)
        val list = record.findViewById<RecyclerView>(R.id.recy_list)
        // The adapter fills only after the server replies, so poll for items; settle() then lets
        // the RecyclerView lay out, so getChildAt(0) is not null.
        waitFor("buy record") { (list.adapter as BaseQuickAdapter<*, *>).items.isNotEmpty() }
        settle()

        assertEquals("购买记录", record.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        // Row 0 is the paid order created with memberId 3.
        assertEquals("年度会员", row.findViewById<TextView>(R.id.tv_title).text)
        // The text is the label followed by a yyyy-MM-dd HH:mm:ss timestamp.
        assertTrue(row.findViewById<TextView>(R.id.tv_time).text.matches(Regex("购买时间:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals("会员购买", row.findViewById<TextView>(R.id.tv_price).text)
    }

    @Test
    fun downRecordOpensWithItsListAndKeepsItOnRefreshAndLoadMore() {
        DownRecordActivity.openActivity()
        val record = started(DownRecordActivity::class.java)
        val list = record.findViewById<RecyclerView>(R.id.recy_list)
        val refresh = record.findViewById<SmartRefreshLayout>(R.id.smt)
        assertEquals("下载记录", record.findViewById<TextView>(R.id.tv_title).text)
        // No waiting here: the 16 items must already be present once the activity has started.
        assertEquals(16, list.adapter!!.itemCount)

        refresh.autoRefresh()
        settle()
        // The layout stays Refreshing until finishRefresh() is called, so the screen does not end
        // the refresh by itself.
        assertEquals(RefreshState.Refreshing, refresh.state)
        refresh.finishRefresh()
        settle()
        refresh.autoLoadMore()
        settle()
        assertEquals(16, list.adapter!!.itemCount)
    }
}
