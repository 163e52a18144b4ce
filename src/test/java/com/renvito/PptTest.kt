/*
 * Covers the courseware (PPT) flow: the PPT tab's types and sub-types, the query screen for a
 * sub-type, search and its history, paging of results, failure toasts, the collect toggle and
 * downloading a file into Downloads. results builds PPTCollectionActvity for a keyword. detail
 * builds PPTDetailActivity for an id and waits until its collect label is filled, which marks it
 * as loaded. Request order is checked against the server's recorded requests, counted from a saved
 * size so that earlier calls in the same test are ignored.
 */
package com.renvito

import android.content.ContentUris
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.renvito.activity.ImageTextSearchResultActivity
import com.renvito.activity.MainActivity
import com.renvito.activity.PPTCollectionActvity
import com.renvito.activity.PPTDetailActivity
import com.renvito.activity.PPTQueryActvity
import com.renvito.activity.SearchActivity
import com.renvito.bean.PptTypeListBean
import com.renvito.bean.SearchKejianRow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.URL

class PptTest : AppTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Names of the result rows; every item must be a SearchKejianRow.
     */
    private fun names(list: RecyclerView) = items(list).map { (it as SearchKejianRow).gsName }

    private fun results(keyword: String): PPTCollectionActvity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PPTCollectionActvity::class.java).putExtra("keyword", keyword)
        return Robolectric.buildActivity(PPTCollectionActvity::class.java, intent).setup().get()
    }

    @Test
    fun pptTabListsTypesAndASubTypeOpensItsCourseware() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_ppt).performClick()
        // Ready only when the adapter has items and rows are laid out; the ?.let covers a list
        // that is not inflated yet.
        waitFor("PPT types") { main.findViewById<RecyclerView>(R.id.recy_ppt)?.let { items(it).isNotEmpty() && it.childCount > 0 } == true }
        val types = main.findViewById<RecyclerView>(R.id.recy_ppt)
        assertEquals(listOf("语文课件", "数学课件", "主题班会"), items(types).map { (it as PptTypeListBean).typeName })

        // Each type row holds its own list of sub-types, and the first type has three.
        val chinese = types.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recy_content)
        assertEquals(3, chinese.childCount)
        // The third sub-type opens the query screen, which is titled 古诗词鉴赏 and asks for goods with
        // that name as gsName.
        chinese.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val query = app.nextStartedActivity
        assertEquals(PPTQueryActvity::class.java.name, query.component?.className)

        val list = Robolectric.buildActivity(PPTQueryActvity::class.java, query).setup().get()
        assertEquals("古诗词鉴赏", list.findViewById<TextView>(R.id.tv_title).text)
        val goods = list.findViewById<RecyclerView>(R.id.recy_collection)
        waitFor("courseware") { items(goods).isNotEmpty() && goods.childCount > 0 }
        assertEquals(listOf("唐诗宋词名句鉴赏", "《静夜思》古诗赏析"), names(goods))
        assertEquals("古诗词鉴赏", server.lastQuery("my/goods/list")["gsName"])
        goods.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = app.nextStartedActivity
        assertEquals(PPTDetailActivity::class.java.name, detail.component?.className)
        // The second row is item 2004.
        assertEquals(2004, detail.getIntExtra("id", 0))
    }

    @Test
    fun searchOpensResultsThatCanBeSearchedAgain() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.edt_keyword).setText("班会")
        search.findViewById<View>(R.id.tv_search).performClick()
        val started = app.nextStartedActivity
        assertEquals(PPTCollectionActvity::class.java.name, started.component?.className)
        assertEquals("班会", started.getStringExtra("keyword"))

        val results = Robolectric.buildActivity(PPTCollectionActvity::class.java, started).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.recy_collection)
        waitFor("results") { list.childCount > 0 }
        assertEquals(listOf("端午节由来与习俗", "防溺水安全教育主题班会", "中秋节传统文化班会"), names(list))

        results.findViewById<EditText>(R.id.edt_keyword).setText("数学")
        results.findViewById<View>(R.id.tv_search).performClick()
        // A new search reuses the same list, so the wait is for its first name to change.
        waitFor("new results") { names(list).firstOrNull() == "一元一次方程" }
        assertEquals(listOf("一元一次方程", "分数的初步认识"), names(list))
        // Rows are rebound after the data changes, so a view holder is awaited before the click.
        waitFor("new rows") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(2007, app.nextStartedActivity.getIntExtra("id", 0))
    }

    @Test
    fun resultsLoadTheNextPageOnceAndNoneAfterTheLast() {
        // Requests made before this point are left out of pagesAsked.
        val seen = server.requests().size
        val list = results("课件").findViewById<RecyclerView>(R.id.recy_collection)
        waitFor("page 2") { items(list).size == 11 } // ten fit on the screen: the list is at its end at once
        // Scrolling to the end after page 2 must not ask for a page 3: exactly pages 1 and 2 are
        // requested.
        scrollToEnd(list)
        assertEquals(listOf("1", "2"), pagesAsked("my/goods/list", seen))
    }

    @Test
    fun searchHistoryKeepsEachKeywordOnceAndShortKeywordsOnlyToast() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val search = controller.get()
        val keyword = search.findViewById<EditText>(R.id.edt_keyword)
        keyword.setText("班")
        search.findViewById<View>(R.id.tv_search).performClick()
        // A one-character keyword only toasts and starts nothing.
        assertEquals("关键字太短", toastText())
        assertNull(app.nextStartedActivity)

        keyword.setText("班会")
        search.findViewById<View>(R.id.tv_search).performClick()
        // Searching 班会 twice and then opening results for 班会 and 古诗 keeps each keyword once, in
        // first-seen order: 班会,古诗.
        search.findViewById<View>(R.id.tv_search).performClick()
        results("班会")
        results("古诗")
        assertEquals("班会,古诗", SPUtils.getInstance().getString("history"))

        app.clearNextStartedActivities()
        // Restarting the screen rebuilds the history tags from preferences; clearing the started
        // activities first makes the tag click the only intent read.
        controller.pause().stop().restart().start().resume()
        val tags = search.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flex_search)
        assertEquals(listOf("班会", "古诗"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        // The second tag searches 古诗.
        tags.getChildAt(1).performClick()
        assertEquals("古诗", app.nextStartedActivity.getStringExtra("keyword"))
    }

    @Test
    fun resultsScreensToastOnAnEmptyKeyword() {
        val ppt = results("班会")
        // Opening results records the keyword as history.
        assertEquals("班会", SPUtils.getInstance().getString("history"))
        // An empty keyword on either results screen only toasts.
        ppt.findViewById<EditText>(R.id.edt_keyword).setText("")
        ppt.findViewById<View>(R.id.tv_search).performClick()
        assertEquals("请输入搜索关键词", toastText())

        ShadowToast.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageTextSearchResultActivity::class.java).putExtra("keyword", "")
        val imageText = Robolectric.buildActivity(ImageTextSearchResultActivity::class.java, intent).setup().get()
        imageText.findViewById<View>(R.id.tv_search).performClick()
        assertEquals("请输入搜索关键词", toastText())
    }

    @Test
    fun listsToastWhenTheBackendFails() {
        // With the backend failing, both the keyword search and the sub-type list toast the same
        // load failure.
        failBackend()
        results("班会")
        waitFor("search failure") { toastText() == "加载失败,请重试" }
        ShadowToast.reset()
        // The query screen takes the sub-type name from the vsName extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), PPTQueryActvity::class.java).putExtra("vsName", "古诗词鉴赏")
        Robolectric.buildActivity(PPTQueryActvity::class.java, intent).setup()
        waitFor("list failure") { toastText() == "加载失败,请重试" }
    }

    private fun detail(id: Int): PPTDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PPTDetailActivity::class.java).putExtra("id", id)
        val activity = Robolectric.buildActivity(PPTDetailActivity::class.java, intent).setup().get()
        // A filled collect label means the detail and its collected state have loaded.
        waitFor("detail") { activity.findViewById<TextView>(R.id.tv_collection).text.isNotEmpty() }
        return activity
    }

    @Test
    fun collectTogglesAndShowsTheBackendsState() {
        val signedOut = detail(2003) // the backend refuses: code 401
        val seen = server.requests().size
        signedOut.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("refusal") { server.requests().drop(seen).any { it.startsWith("my/tuck/PPT/2003") } }
        // Gives the refused reply time to be handled; settle() then runs what it posted, and the
        // label must still read 收藏.
        Thread.sleep(300)
        settle()
        assertEquals("收藏", signedOut.findViewById<TextView>(R.id.tv_collection).text)
        // Logged in, collecting flips the label to 取消收藏, a new detail reads that state back, and
        // collecting again flips it back.
        login("ppt-collector")
        val first = detail(2003)
        assertEquals("收藏", first.findViewById<TextView>(R.id.tv_collection).text)
        first.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("collected") { first.findViewById<TextView>(R.id.tv_collection).text == "取消收藏" }

        val again = detail(2003)
        assertEquals("取消收藏", again.findViewById<TextView>(R.id.tv_collection).text)
        again.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("not collected") { again.findViewById<TextView>(R.id.tv_collection).text == "收藏" }
        assertEquals("收藏", detail(2003).findViewById<TextView>(R.id.tv_collection).text)
    }

    @Test
    fun detailDownloadsTheCoursewareIntoDownloads() {
        // External storage is marked mounted before the download starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        login("ppt-downloader")
        val activity = detail(2004)
        assertEquals("《静夜思》古诗赏析", activity.findViewById<TextView>(R.id.tv_title).text)
        // getMimeType maps a file name by its extension; two cases are checked directly.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", activity.getMimeType("a.docx"))
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", activity.getMimeType("a.xlsx"))

        activity.findViewById<View>(R.id.tv_down).performClick()
        // On completion the button text changes and the progress bar is hidden.
        waitFor("download") { activity.findViewById<TextView>(R.id.tv_down).text == "下载完成" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertEquals("下载成功", toastText())
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH)
        // Exactly one Downloads row, named after the title plus .pptx and placed under the
        // Downloads relative path, whose bytes equal the server's file.
        resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("《静夜思》古诗赏析.pptx", it.getString(1))
            assertEquals(Environment.DIRECTORY_DOWNLOADS, it.getString(2))
            // Reads the saved content back through the row's id.
            val saved = resolver.openInputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, it.getLong(0)))!!.use { s -> s.readBytes() }
            assertArrayEquals(URL(server.baseUrl() + "file/ppt-2004.pptx").readBytes(), saved)
        }
    }
}
