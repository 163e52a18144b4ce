/*
 * Checks MainActivity's bottom tabs and its back key. With a logged-in user the main screen loads
 * the user into LifeViewModel, and then each tab click must leave exactly its own fragment visible
 * and colour only its own label. Back pressed once toasts and keeps the screen; pressed twice, it
 * finishes it.
 */
package com.renvito

import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.renvito.activity.ImageTxtTypeActivity
import com.renvito.activity.MainActivity
import com.renvito.fragment.ComPositionFragment
import com.renvito.fragment.MainFragment
import com.renvito.fragment.MyFragment
import com.renvito.fragment.PPTFragment
import com.renvito.lifemodel.LifeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainTabsTest : AppTest() {

    @Test
    fun eachTabShowsItsFragmentHighlightedAndALoggedInUserIsFetched() {
        login("tabs-device")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("user/getinfo") { LifeViewModel.getInstance().getUserInfo().value != null }
        // The fetched user's id must match the userId that login stored in preferences.
        assertEquals(SPUtils.getInstance().getString("userId"), LifeViewModel.getInstance().getUserInfo().value!!.data.userId)

        val tabs = listOf(
            Triple(R.id.ll_home, R.id.tv_home, MainFragment::class),
            Triple(R.id.ll_com_position, R.id.tv_com_position, ComPositionFragment::class),
            Triple(R.id.ll_ppt, R.id.tv_ppt, PPTFragment::class),
            Triple(R.id.ll_image_txt, R.id.tv_image_txt, ImageTxtTypeActivity::class),
            Triple(R.id.ll_my, R.id.tv_my, MyFragment::class),
        )
        // Walks the tabs in reverse, so the very first click already switches away from the home
        // tab shown at start.
        for ((tab, _, fragment) in tabs.reversed()) {
            main.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(fragment), main.supportFragmentManager.fragments.filter { it.isVisible }.map { it::class })
            for ((other, label, _) in tabs) {
                // Only the clicked tab's label is #00A975; every other label is #86909C.
                val colour = if (other == tab) "#00A975" else "#86909C"
                assertEquals(Color.parseColor(colour), main.findViewById<TextView>(label).currentTextColor)
            }
        }
    }

    @Test
    fun backPressedOnceOnlyToastsTwiceExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

        main.dispatchKeyEvent(back)
        assertEquals("再按一次退出作文大全", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        // A second press right after the toast finishes the screen.
        main.dispatchKeyEvent(back)
        assertTrue(main.isFinishing)
    }
}
