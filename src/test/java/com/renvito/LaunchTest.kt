/*
 * Checks the splash screen's first-run agreement. On a first start a dialog shows, and agreeing
 * stores the isagree flag, finishes the splash and opens MainActivity on its home tab with the
 * home label highlighted. A second test sets the flag beforehand and expects no dialog and a
 * direct start of MainActivity.
 */
package com.renvito

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.renvito.activity.MainActivity
import com.renvito.activity.SplashActivity
import com.renvito.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LaunchTest : AppTest() {

    @Test
    fun agreeingOnFirstStartOpensMainOnTheHomeTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tv_agree).performClick()

        assertTrue(SPUtils.getInstance().getBoolean("isagree"))
        assertTrue(splash.isFinishing)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_content)
        assertTrue(home is MainFragment && home.isVisible)
        // A selected tab label is #00A975 and an unselected one #86909C, the same pair
        // MainTabsTest checks for every tab.
        assertEquals(Color.parseColor("#00A975"), main.findViewById<TextView>(R.id.tv_home).currentTextColor)
        assertEquals(Color.parseColor("#86909C"), main.findViewById<TextView>(R.id.tv_my).currentTextColor)
    }

    @Test
    fun laterStartsSkipTheAgreement() {
        // Set before the splash is built, since the splash checks the flag during setup.
        SPUtils.getInstance().put("isagree", true)

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertNull(ShadowDialog.getLatestDialog())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
