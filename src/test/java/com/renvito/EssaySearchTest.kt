/*
 * Covers the essay search flow. openSearch opens MainActivity, switches to the essay tab, waits
 * for its levels and returns the intent that the search title starts. search types a keyword and
 * taps search, results starts the result screen from a recorded intent and waits for its first
 * row, and titles reads the row titles from the adapter. Each launch is read from the
 * application's started-activity queue, so every click that starts a screen is followed by exactly
 * one read, and an empty queue gives null.
 */
package com.renvito

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayout
import com.renvito.activity.CompositionDetailActivity
import com.renvito.activity.CompositionSearchActivity
import com.renvito.activity.CompositionSearchResultActivity
import com.renvito.activity.MainActivity
import com.renvito.bean.CompositionContentListRow
import com.renvito.fragment.ComPositionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class EssaySearchTest : AppTest() {
    /**
     * A getter, so the shadow wraps the current test's application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Opens the search screen the way the essay tab does (with the levels it loaded). */
    private fun openSearch(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_com_position).performClick()
        waitFor("levels") {
            val tab = main.supportFragmentManager.fragments.firstOrNull { it is ComPositionFragment }
            // A null anywhere in the chain counts as zero levels, so the wait keeps polling until
            // the level adapter exists and has items.
            tab?.view?.findViewById<RecyclerView>(R.id.recy_type)?.adapter?.itemCount ?: 0 > 0
        }
        main.findViewById<View>(R.id.ll_search_title).performClick()
        val intent = app.nextStartedActivity
        assertEquals(CompositionSearchActivity::class.java.name, intent.component?.className)
        return intent
    }

    private fun search(activity: CompositionSearchActivity, key: String) {
        activity.findViewById<EditText>(R.id.edt_keyword).setText(key)
        activity.findViewById<View>(R.id.tv_search).performClick()
    }

    private fun results(intent: Intent): RecyclerView {
        assertEquals(CompositionSearchResultActivity::class.java.name, intent.component?.className)
        val result = Robolectric.buildActivity(CompositionSearchResultActivity::class.java, intent).setup().get()
        val list = result.findViewById<RecyclerView>(R.id.recy_collection)
        // Waiting for a view holder at position 0 means the first row is laid out, not just
        // loaded.
        waitFor("results") { list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    private fun titles(list: RecyclerView) =
        (list.adapter as BaseQuickAdapter<*, *>).items.map { (it as CompositionContentListRow).title }

    @Test
    fun searchInTheChosenLevelListsMatchingEssaysAndOpensOne() {
        val search = Robolectric.buildActivity(CompositionSearchActivity::class.java, openSearch()).setup().get()
        val spinner = search.findViewById<Spinner>(R.id.spinner_type)
        assertEquals(listOf("小学作文", "初中作文", "高中作文"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        // Idling before and after setSelection lets any work the spinner posts run before the
        // keyword is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Position 1 is the second level, where the only essay matching 我的 is 我的中国梦, id 1009.
        spinner.setSelection(1, false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        search(search, "我的")

        val list = results(app.nextStartedActivity)
        assertEquals(listOf("我的中国梦"), titles(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = app.nextStartedActivity
        assertEquals(CompositionDetailActivity::class.java.name, detail.component?.className)
        assertEquals("1009", detail.getStringExtra("id"))
    }

    @Test
    fun shortKeywordIsRefusedAndHistoryKeepsEachKeywordOnceAndReRunsIt() {
        // History is kept in SPUtils between tests, so it is cleared before entries are counted.
        SPUtils.getInstance().remove("compositionhistory")
        val controller = Robolectric.buildActivity(CompositionSearchActivity::class.java, openSearch()).setup()
        val search = controller.get()
        // A one-character keyword is refused with a toast, and no screen is started.
        search(search, "秋")
        assertEquals("关键字太短", toasts().last())
        assertEquals(null, app.nextStartedActivity)

        search(search, "秋天")
        results(app.nextStartedActivity)
        search(search, "秋天")
        results(app.nextStartedActivity)
        // Searching the same word twice stores it once.
        assertEquals("秋天", SPUtils.getInstance().getString("compositionhistory"))

        // Cycling through restart makes the screen show its history again from storage, with one
        // chip expected for the single stored word.
        controller.pause().stop().restart().resume()
        val flex = search.findViewById<FlexboxLayout>(R.id.flex_search)
        assertEquals(1, flex.childCount)
        (flex.getChildAt(0) as TextView).performClick()
        assertEquals(listOf("秋天的校园"), titles(results(app.nextStartedActivity)))
    }

    @Test
    fun resultsAskForNoPageAfterTheLast() {
        // Built directly instead of through the search screen, with the level passed as typeRid.
        val intent = Intent(RuntimeEnvironment.getApplication(), CompositionSearchResultActivity::class.java)
            .putExtra("keyword", "一次").putExtra("typeRid", "1")
        val seen = server.requests().size
        // Keeps only this search's list requests made after seen, so the pageNum checks ignore
        // other traffic.
        val pages = { server.requests().drop(seen).filter { it.startsWith("my/article/list?") && "title=一次" in it } }
        val list = results(intent)
        assertEquals(listOf("那一次，我真勇敢", "一次难忘的春游"), titles(list))
        assertTrue(pages().all { "pageNum=1" in it })

        // With only two results, scrolling to the end must leave every request at pageNum=1 and
        // the list at two rows.
        scrollToEnd(list)
        assertTrue(pages().all { "pageNum=1" in it })
        assertEquals(2, titles(list).size)

        // A second result screen opened while the backend fails must show the load-failure toast.
        failBackend()
        Robolectric.buildActivity(CompositionSearchResultActivity::class.java, intent).setup()
        waitFor("failure") { toasts().lastOrNull() == "加载失败,请重试" }
    }
}
