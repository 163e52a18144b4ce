/*
 * Checks the home screen against the test server. The two home lists are read through items once
 * both have loaded. HttpUtil.get is called directly with a file path to see how an answer that is
 * not JSON is reported. The login gate on the AI and more entries is checked through the next
 * started activity, and the last step switches to the essay tab through its home shortcut.
 */
package com.renvito

import android.view.View
import com.renvito.activity.AICompositionActivity
import com.renvito.activity.LoginActivity
import com.renvito.activity.MainActivity
import com.renvito.activity.PPTCollectionActvity
import com.renvito.bean.HomeCompositionData
import com.renvito.bean.HomeHotPptData
import com.renvito.fragment.ComPositionFragment
import com.renvito.util.HttpUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {

    @Test
    fun homeListsTheBackendsHotPptsAndNewestEssays() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val course = main.findViewById<View>(R.id.recy_course)
        val essays = main.findViewById<View>(R.id.recy_composition)
        // Both lists load separately, so the wait holds until both have items before anything is
        // checked.
        waitFor("home lists") { items(course).isNotEmpty() && items(essays).isNotEmpty() }

        assertEquals(
            listOf("防溺水安全教育主题班会", "《静夜思》古诗赏析", "《秋天》第一课时", "拼音a o e教学课件"),
            items(course).map { (it as HomeHotPptData).gsName }
        )
        // Only the first essay in the list is checked.
        assertEquals("我的中国梦", (items(essays).first() as HomeCompositionData).title)
    }

    @Test
    fun anAnswerThatIsNotJsonReachesTheListenerAsAnError() {
        var answer: String? = null
        // The path names a pptx file, whose body is not JSON, so onError must be the callback that
        // runs.
        HttpUtil.get("file/ppt-2004.pptx", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) { answer = "success" }
            override fun onError(error: String?) { answer = "error" }
        })
        waitFor("answer") { answer != null }
        assertEquals("error", answer)
    }

    @Test
    fun aiAndMoreAreGatedByLoginAndShortcutsSwitchTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // Signed out, the AI entry opens LoginActivity instead of the AI screen.
        main.findViewById<View>(R.id.iv_ai).performClick()
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)

        login()
        main.findViewById<View>(R.id.iv_ai).performClick()
        assertEquals(AICompositionActivity::class.java.name, app.nextStartedActivity.component?.className)
        // Once signed in, the more entry opens the PPT collection screen.
        main.findViewById<View>(R.id.ll_more).performClick()
        assertEquals(PPTCollectionActvity::class.java.name, app.nextStartedActivity.component?.className)

        // The shortcut starts no activity, so the wait passes only once a visible
        // ComPositionFragment exists.
        main.findViewById<View>(R.id.iv_composition).performClick()
        waitFor("essay tab") { main.supportFragmentManager.fragments.any { it is ComPositionFragment && it.isVisible } }
    }
}
