/*
 * Drives the image-text (图文) part of the app through Robolectric: the tab on MainActivity, its
 * type pager, the article lists, search, the detail screen and the picture downloader. Each test
 * builds real activities, clicks their views and reads the intents they start from the shadow
 * application, so the assertions follow the order of a user's taps. The helpers imageTextTab and
 * page must be used in that order. The tab has to list its three types before a pager page for a
 * type id can be found among the tab's child fragments. Expected titles and ids are those the
 * backend behind `server` answers with.
 */
package com.renvito

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.renvito.activity.CompositionSearchActivity
import com.renvito.activity.ImageDownLoadActivity
import com.renvito.activity.ImageTextSearchResultActivity
import com.renvito.activity.ImageTxtDetailActivity
import com.renvito.activity.ImageTxtTypeActivity
import com.renvito.activity.LoginActivity
import com.renvito.activity.MainActivity
import com.renvito.bean.ImageTextChildRow
import com.renvito.bean.ImageTextTypeData
import com.renvito.bean.Type
import com.renvito.fragment.ImageTxtChildFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ImageTextTest : AppTest() {

    /**
     * Shadow of the application, read for the activity an action started; nextStartedActivity
     * takes that intent off the queue, so each click is followed by exactly one read.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Titles of the list's current adapter items; the cast fails if the list holds anything but
     * ImageTextChildRow.
     */
    private fun titles(list: RecyclerView) = items(list).map { (it as ImageTextChildRow).title }

    /** The 图文 tab of the main screen, once its types are listed. */
    private fun imageTextTab(): ImageTxtTypeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_image_txt).performClick()
        // Three type rows must be laid out before the tab fragment is read; the ?.let yields null
        // while the list is not inflated yet, which counts as not ready.
        waitFor("types") { main.findViewById<RecyclerView>(R.id.recy_title)?.let { it.childCount == 3 } == true }
        // The image-text tab is hosted as a fragment of the main screen, so it is looked up there;
        // single() fails if it is absent or was added twice.
        return main.supportFragmentManager.fragments.filterIsInstance<ImageTxtTypeActivity>().single()
    }

    /** The list of the pager page showing the given type. */
    private fun page(tab: Fragment, typeId: Int): RecyclerView {
        waitFor("page $typeId") {
            // A page counts as ready only once a child fragment carries the type id as a string
            // argument and has created its view, since a fragment can be present before its view
            // exists.
            tab.childFragmentManager.fragments.any { it.arguments?.getString("articleId") == "$typeId" && it.view != null }
        }
        val child = tab.childFragmentManager.fragments.first { it.arguments?.getString("articleId") == "$typeId" } as ImageTxtChildFragment
        val list = child.requireView().findViewById<RecyclerView>(R.id.recy_list)
        // A second wait for rows, because the view exists before the articles arrive.
        waitFor("articles of $typeId") { list.childCount > 0 }
        return list
    }

    @Test
    fun imageTextTabPagesItsTypesAndGatesTheDetail() {
        val tab = imageTextTab()
        val types = tab.requireView().findViewById<RecyclerView>(R.id.recy_title)
        assertEquals(listOf("手抄报", "思维导图", "节日海报"), items(types).map { (it as ImageTextTypeData).typeName })
        // Type 301 is the first page and shows without any click.
        assertEquals(listOf("国庆节手抄报", "读书月手抄报"), titles(page(tab, 301)))

        // Clicking the second type row must move the pager to index 1 before its page, type 302,
        // is read.
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, tab.requireView().findViewById<ViewPager>(R.id.vp_list).currentItem)
        val list = page(tab, 302)
        assertEquals(listOf("小学数学单位换算思维导图", "《西游记》人物思维导图"), titles(list))

        // Logged out, tapping an article only opens login; after login() the same tap starts the
        // detail with 3004, the article id of the first row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        login()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = app.nextStartedActivity
        assertEquals(ImageTxtDetailActivity::class.java.name, detail.component?.className)
        assertEquals(3004, detail.getIntExtra("articleId", 0))
    }

    @Test
    fun loadMoreAsksForTheNextPageAndRefreshStartsAgain() {
        val list = page(imageTextTab(), 301)
        // The refresh layout is the list's direct parent, so the pulls are driven on it.
        val refresh = list.parent as SmartRefreshLayout
        /** Runs the animations of the pull until the list asked for that page and came to rest. */
        fun pulled(pageNum: String) = waitFor("page $pageNum") {
            // Advances the main looper by 100 ms per check so the timed pull animations can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val asked = server.lastQuery("my/imgtext/list")
            // Done only when the last list query asked for the expected page of type 301 and the
            // layout is back at RefreshState.None.
            asked["pageNum"] == pageNum && asked["typeId"] == "301" && refresh.state == RefreshState.None
        }

        refresh.autoLoadMore()
        // Load more asks for page 2; afterwards the list still shows the same two titles.
        pulled("2")
        assertEquals(listOf("国庆节手抄报", "读书月手抄报"), titles(list))
        // Refresh asks for page 1 again and leaves the same two titles, without duplicates.
        refresh.autoRefresh()
        pulled("1")
        assertEquals(listOf("国庆节手抄报", "读书月手抄报"), titles(list))
    }

    @Test
    fun searchFromTheTabListsMatchingArticles() {
        // The search bar of the tab opens the shared CompositionSearchActivity, which the type
        // extra sets to image-text.
        imageTextTab().requireView().findViewById<View>(R.id.ll_search_title).performClick()
        val started = app.nextStartedActivity
        assertEquals(CompositionSearchActivity::class.java.name, started.component?.className)
        assertEquals(Type.IMAGETEXT, started.getSerializableExtra("type"))

        val search = Robolectric.buildActivity(CompositionSearchActivity::class.java, started).setup().get()
        search.findViewById<EditText>(R.id.edt_keyword).setText("思维导图")
        search.findViewById<View>(R.id.tv_search).performClick()
        val resultsIntent = app.nextStartedActivity
        assertEquals(ImageTextSearchResultActivity::class.java.name, resultsIntent.component?.className)
        // The keyword is saved under imageTexthistory when search is clicked, before any results
        // load.
        assertEquals("思维导图", SPUtils.getInstance().getString("imageTexthistory"))

        val results = Robolectric.buildActivity(ImageTextSearchResultActivity::class.java, resultsIntent).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.recy_collection)
        waitFor("results") { list.childCount > 0 }
        assertEquals(listOf("小学数学单位换算思维导图", "《西游记》人物思维导图"), titles(list))
        // The second result opens article 3003.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(3003, app.nextStartedActivity.getIntExtra("articleId", 0))
    }

    @Test
    fun theTypeScreenOpensAsTheImageTextTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opening the type screen with the main activity as context must leave exactly one visible
        // fragment, the image-text tab; idle() runs the posted fragment work first.
        ImageTxtTypeActivity.openActivity(main, 1, "小学作文")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ImageTxtTypeActivity::class), main.supportFragmentManager.fragments.filter { it.isVisible }.map { it::class })
    }

    @Test
    fun resultsStoreTheFirstKeywordAloneAndToastAFailedSearch() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageTextSearchResultActivity::class.java).putExtra("keyword", "手抄报")
        val results = Robolectric.buildActivity(ImageTextSearchResultActivity::class.java, intent).setup().get()
        // Opening results with a keyword stores that keyword on its own as the history.
        assertEquals("手抄报", SPUtils.getInstance().getString("imageTexthistory"))
        // Once failBackend is in effect, a repeated search must end in the load-failure toast.
        failBackend()
        results.findViewById<View>(R.id.tv_search).performClick()
        waitFor("failure") { toastText() == "加载失败,请重试" }
    }

    private fun downloader(url: String): ImageDownLoadActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageDownLoadActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(ImageDownLoadActivity::class.java, intent).setup().get()
    }

    /**
     * Counts the rows of MediaStore's external images table; use closes the cursor.
     */
    private fun galleryCount() = RuntimeEnvironment.getApplication().contentResolver
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    @Test
    fun detailShowsTheArticleAndSavesAPictureToTheGallery() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageTxtDetailActivity::class.java).putExtra("articleId", 3001)
        val detail = Robolectric.buildActivity(ImageTxtDetailActivity::class.java, intent).setup().get()
        waitFor("detail") { detail.findViewById<TextView>(R.id.tv_image_txt_title).text == "国庆节手抄报" }
        val web = shadowOf(detail.findViewById<WebView>(R.id.web))
        // The article HTML is given to the WebView through loadDataWithBaseURL and must keep the
        // picture URL on the server's base.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("<img src=\"${server.baseUrl()}img/it-3001-2.png\""))

        (web.getJavascriptInterface("Android") as ImageTxtDetailActivity.ReceiveImageUrl).receiveImageUrl("${server.baseUrl()}img/it-3001-2.png")
        // Runs posted main-thread work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${server.baseUrl()}img/it-3001-2.png", app.nextStartedActivity.getStringExtra("url"))
        // The header image opens the downloader with the cover URL, not a body picture.
        detail.findViewById<View>(R.id.iv_image).performClick()
        val cover = app.nextStartedActivity
        assertEquals(ImageDownLoadActivity::class.java.name, cover.component?.className)
        assertEquals("${server.baseUrl()}img/it-3001-cover.png", cover.getStringExtra("url"))

        // Permission is granted before the downloader is built, so the save runs without a
        // request.
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val downloader = Robolectric.buildActivity(ImageDownLoadActivity::class.java, cover).setup().get()
        downloader.findViewById<View>(R.id.tv_down).performClick()
        waitFor("saved") { toastText() == "保存到相册成功" }
        // Exactly one picture lands in MediaStore.
        assertEquals(1, galleryCount())
    }

    @Test
    fun pictureIsNotSavedWhenPermissionIsRefusedOrTheDownloadFails() {
        val refused = downloader("${server.baseUrl()}img/it-3001-1.png")
        refused.findViewById<View>(R.id.tv_down).performClick()
        // Without a grant, the download tap requests READ_MEDIA_IMAGES alone, and the test answers
        // that request as denied.
        val request = shadowOf(refused).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A second of looper time passes, and still no toast and no saved picture may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(toastText())
        assertEquals(0, galleryCount())

        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // With permission granted, a URL the server does not have ends in the download-failure
        // toast and nothing saved.
        val missing = downloader("${server.baseUrl()}img/no-such-picture.png")
        missing.findViewById<View>(R.id.tv_down).performClick()
        waitFor("failure") { toastText() == "下载失败" }
        assertEquals(0, galleryCount())
    }
}
