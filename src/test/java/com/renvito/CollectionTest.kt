/*
 * Seeds three favourites for a new user through post, then opens the favourites screen and checks
 * its first two tabs. tab(i) waits until the i-th MyCollectionFragment's list has items and
 * returns that list. Each row tap is checked by reading the next intent the application recorded,
 * so each read has to follow its click in order.
 */
package com.renvito

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.renvito.activity.CompositionDetailActivity
import com.renvito.activity.MyCollectionActvity
import com.renvito.activity.PPTDetailActivity
import com.renvito.bean.SearchKejianRow
import com.renvito.fragment.MyCollectionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CollectionTest : AppTest() {

    @Test
    fun theTabsListEssayAndPptFavouritesAndOpenTheirDetails() {
        val token = login("collection-test")
        // Three kinds are seeded, but the two tabs checked here each expect exactly one row.
        listOf("ARTICLE/1001", "PPT/2003", "IMGTEXT/3001").forEach { post("my/tuck/$it", "{}", token) }
        val app = shadowOf(RuntimeEnvironment.getApplication())

        MyCollectionActvity.openActivity()
        val collection = started(MyCollectionActvity::class.java)
        fun tab(i: Int): RecyclerView {
            // Fragments are found by index, so tab i is null until that fragment has been added
            // and has a view; the null keeps the wait polling.
            fun list() = (collection.supportFragmentManager.fragments.getOrNull(i) as MyCollectionFragment?)?.view
                ?.findViewById<RecyclerView>(R.id.recy_collection)
            waitFor("tab $i") { (list()?.adapter as BaseMultiItemAdapter<*>?)?.items?.isNotEmpty() == true }
            settle()
            return list()!!
        }
        fun names(list: RecyclerView) = (list.adapter as BaseMultiItemAdapter<*>).items.map { (it as SearchKejianRow).gsName }

        val essays = tab(0)
        assertEquals(listOf("我的好朋友"), names(essays))
        essays.getChildAt(0).performClick()
        val essay = app.nextStartedActivity
        assertEquals(CompositionDetailActivity::class.java.name, essay.component?.className)
        // Essays open with a string id plus the data type, while the PPT detail below gets an int
        // id.
        assertEquals(listOf("1001", "ARTICLE"), listOf(essay.getStringExtra("id"), essay.getStringExtra("dataTyped")))

        // Tapping this header switches to the second tab before its list is read.
        collection.findViewById<View>(R.id.tv_pptDetail).performClick()
        val ppts = tab(1)
        assertEquals(listOf("《花钟》精品课件"), names(ppts))
        ppts.getChildAt(0).performClick()
        val ppt = app.nextStartedActivity
        assertEquals(PPTDetailActivity::class.java.name, ppt.component?.className)
        assertEquals(2003, ppt.getIntExtra("id", 0))
    }
}
