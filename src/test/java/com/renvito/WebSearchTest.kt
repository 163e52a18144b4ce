/*
 * Checks the web page screen and the search screen under Robolectric. The web test opens the page
 * with a URL and a title, reads the URL the shadow WebView last loaded, and checks that the
 * loading dialog closes once the page client reports that the page has finished. The search test
 * checks the seven hot tags and that only one can be selected at a time. It then opens the type
 * bubble dialog, reads its five types, and checks that picking one closes the dialog.
 */
package com.renvito

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayout
import com.renvito.activity.SearchCaptianActivity
import com.renvito.activity.WebViewActivity
import com.renvito.dialog.CustomOperateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WebSearchTest : AppTest() {

    /**
     * The Robolectric application is the context passed to openActivity.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun webPageShowsTheTitleAndLoadsTheUrl() {
        val url = "http://docs.example/user-agreement.html"
        WebViewActivity.openActivity(app, url, "用户协议")
        val page = started(WebViewActivity::class.java)
        val web = page.findViewById<WebView>(R.id.web)

        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The newest dialog is taken as the loading indicator that the page shows while the URL
        // loads.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // The shadow WebView never finishes a load itself, so the page client the activity
        // installed is called by hand.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertFalse(loading.isShowing)
    }

    @Test
    fun searchScreenTagsAndTypeBubble() {
        SearchCaptianActivity.openActivity()
        val search = started(SearchCaptianActivity::class.java)
        val tags = search.findViewById<FlexboxLayout>(R.id.flex_search).children.map { it as TextView }.toList()
        assertEquals(listOf("课程", "职业课程", "学生会选举", "班长竞选p", "红色的党章", "支付宝介绍PPT", "会员"), tags.map { it.text })

        tags[2].performClick()
        tags[6].performClick()
        // Tag 2 is clicked, then tag 6, and only index 6 ends up selected, so a new click clears
        // the earlier selection.
        assertEquals(listOf(6), tags.indices.filter { tags[it].isSelected })

        search.findViewById<View>(R.id.ll_search_type).performClick()
        // The click on the type row should have shown the bubble, so it is the newest dialog.
        val bubble: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(bubble is CustomOperateDialog && bubble.isShowing)
        val types = bubble.findViewById<RecyclerView>(R.id.recy_type)
        assertEquals(listOf("全部", "手抄报", "小学生作文", "小学生ppt", "ppt大全"), (types.adapter as BaseQuickAdapter<*, *>).items)
        // Lets the type list lay out its rows so that getChildAt(3), "小学生ppt", exists.
        settle()
        types.getChildAt(3).performClick()
        assertFalse(bubble.isShowing)
    }
}
