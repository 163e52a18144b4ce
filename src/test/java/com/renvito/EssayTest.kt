/*
 * Walks the essay tab's three nested levels. The tab lists levels, a chosen level shows a
 * FragmentGrade listing grades, and a chosen grade shows a FragmentContent listing essays.
 * essayTab and visible wait for each fragment to be shown, and click idles the main looper after
 * each tap, so each list is read only after its fragment is resumed. The first test also checks
 * the login gate on opening an essay; the second checks that failed level and essay loads both
 * show the load-failure toast.
 */
package com.renvito

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.renvito.activity.CompositionDetailActivity
import com.renvito.activity.LoginActivity
import com.renvito.activity.MainActivity
import com.renvito.bean.CompositionContentListRow
import com.renvito.bean.GradleTypeData
import com.renvito.fragment.ComPositionFragment
import com.renvito.fragment.FragmentContent
import com.renvito.fragment.FragmentGrade
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class EssayTest : AppTest() {

    @Test
    fun essayTabBrowsesLevelsGradesAndEssaysThenOpensTheDetailWhenLoggedIn() {
        SPUtils.getInstance().remove("token") // signed out: SPUtils keeps its preferences between tests
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = essayTab(main)
        assertEquals(listOf("小学作文", "初中作文", "高中作文"), items(list(tab, R.id.recy_type)).map { (it as GradleTypeData).typeName })

        click(tab, R.id.recy_type, 1)
        // The grade fragment is looked up in the tab's child fragments, and the essay fragment in
        // the grade fragment's.
        val level = visible<FragmentGrade>(tab)
        assertEquals(listOf("七年级", "八年级", "九年级"), items(list(level, R.id.recy_grade)).map { (it as GradleTypeData).typeName })
        click(level, R.id.recy_grade, 1)
        val grade = visible<FragmentContent>(level)
        waitFor("essays of 八年级") { items(list(grade, R.id.recy_content)).isNotEmpty() }
        assertEquals(listOf("成长的滋味"), items(list(grade, R.id.recy_content)).map { (it as CompositionContentListRow).title })
        val row = list(grade, R.id.recy_content).findViewHolderForAdapterPosition(0)!!.itemView
        // Each row's size label counts the letter or digit code points of its content, e.g.
        // content with 12 such characters shows 12字.
        val words = row.findViewById<TextView>(R.id.tv_content).text.codePoints().filter(Character::isLetterOrDigit).count()
        assertEquals("${words}字", row.findViewById<TextView>(R.id.tv_txt_size).text.toString())
        val seen = server.requests().size
        scrollToEnd(list(grade, R.id.recy_content))
        // Scrolling past the only essay must ask for no further essay pages; only requests made
        // after seen are checked.
        assertEquals(emptyList<String>(), pagesAsked("my/article/list", seen))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Signed out, the tap opens LoginActivity; after login the same row opens the detail for
        // id 1008 with type ARTICLE.
        click(grade, R.id.recy_content, 0)
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        login()
        click(grade, R.id.recy_content, 0)
        val detail = app.nextStartedActivity
        assertEquals(CompositionDetailActivity::class.java.name, detail.component?.className)
        assertEquals("1008", detail.getStringExtra("id"))
        assertEquals("ARTICLE", detail.getStringExtra("dataTyped"))
    }

    @Test
    fun failedLevelsAndEssaysSaySo() {
        failBackend()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_com_position).performClick()
        waitFor("levels failed") { toasts().lastOrNull() == "加载失败,请重试" }

        // Sets the base URL to the test server so this second MainActivity loads its levels before
        // the next failure.
        System.setProperty("renvito.baseUrl", server.baseUrl())
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = essayTab(again)
        click(tab, R.id.recy_type, 0)
        val level = visible<FragmentGrade>(tab)
        // Toasts already shown are skipped so the wait accepts only a failure caused by the grade
        // tap.
        val shown = toasts().size
        failBackend()
        settle()
        click(level, R.id.recy_grade, 2)
        waitFor("essays failed") { toasts().drop(shown).contains("加载失败,请重试") }
    }

    /** The essay tab of [main], once it shows the levels. */
    private fun essayTab(main: MainActivity): Fragment {
        main.findViewById<View>(R.id.ll_com_position).performClick()
        lateinit var tab: Fragment
        waitFor("levels") {
            // The fragment is looked up inside the wait and kept in tab, so the value from the
            // check that passed is returned.
            tab = main.supportFragmentManager.fragments.first { it is ComPositionFragment }
            tab.isVisible && items(list(tab, R.id.recy_type)).isNotEmpty()
        }
        return tab
    }

    private fun list(f: Fragment, id: Int) = f.requireView().findViewById<RecyclerView>(id)

    private fun click(f: Fragment, id: Int, position: Int) {
        list(f, id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idling the main looper runs what the tap posted, such as showing the next fragment,
        // before the caller looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Fragment> visible(parent: Fragment): T {
        lateinit var found: T
        waitFor("shown ${T::class.simpleName}") {
            // A fragment counts as shown only when it is resumed and flagged visible to the user,
            // so a hidden sibling in the same manager is skipped.
            parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.userVisibleHint }
                ?.also { found = it } != null
        }
        return found
    }
}
