package com.renvito.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.activity.MainActivity
import com.renvito.activity.SplashActivity
import com.renvito.stub.server.StageApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command's host (not a test): starts the backend stand-in on a free loopback port, runs the app
 * in Robolectric from its launcher with the base URL pointing at it, accepts the agreement as a user would,
 * prints what the main screen shows and saves a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = StageApiServer.start(0)
        System.setProperty("renvito.baseUrl", server.baseUrl())
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_agree)?.performClick()
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
            val root = main.window.decorView
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end && !loaded(root)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            println("== main screen ==")
            texts(root).forEach { println(it) }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/main-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /** Hot PPTs and the essay lists have come back from the backend. */
    private fun loaded(root: View): Boolean {
        val lists = views(root).filterIsInstance<RecyclerView>()
        return lists.size >= 2 && lists.all { (it.adapter?.itemCount ?: 0) > 0 }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(root: View): List<String> =
        views(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }
}
