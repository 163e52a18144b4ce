/*
 * Exercises the feedback screen: the typed content and phone, the picture slots, and submission to
 * the test server. The slot adapter's items are picture paths followed by an empty string for the
 * add slot, and it holds no empty slot once five pictures are in. Picking a picture goes through
 * PictureSelector: a slot tap asks for permission or opens the library's activity, and the test
 * then hands a LocalMedia straight to the configured result listener, after which the activity
 * uploads it and imagesIPathBean grows. calmTaps runs before slot taps because the library's
 * double-tap guard is static and shared.
 */
package com.renvito

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.renvito.activity.FeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.ServerSocket
import java.net.URL
import javax.imageio.ImageIO

class FeedBackTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openFeedBack(): FeedBackActivity {
        FeedBackActivity.openActivity()
        return started(FeedBackActivity::class.java)
    }

    private fun slots(feedBack: FeedBackActivity) = feedBack.findViewById<RecyclerView>(R.id.recy_image)

    private fun slotView(feedBack: FeedBackActivity, i: Int): View {
        // Scrolling first gives slot i a view holder, because positions that are not laid out
        // return null.
        slots(feedBack).scrollToPosition(i)
        settle()
        return slots(feedBack).findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun pictures(feedBack: FeedBackActivity) = (slots(feedBack).adapter as BaseQuickAdapter<*, *>).items

    private fun picture(name: String): String {
        val file = File(app.cacheDir, name)
        // Writes a real 16×16 PNG so the upload has image bytes to send and compare.
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file)
        return file.path
    }

    /** PictureSelector ignores a tap within 600 ms of the one before (its clock is a static the tests share). */
    private fun calmTaps() = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)

    /** The gallery is open: the user picks [path], which the library hands back through the app's result listener. */
    private fun pickInGallery(feedBack: FeedBackActivity, path: String) {
        // Counting first means the wait ends only when this pick's upload has been recorded.
        val uploads = feedBack.imagesIPathBean.size
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The library's activity never runs here; the result goes straight to the listener, as if
        // the user had picked path.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, path)))
        waitFor("upload") { feedBack.imagesIPathBean.size > uploads }
    }

    @Test
    fun feedbackWithAPictureReachesTheBackend() {
        login("feedback-test")
        val feedBack = openFeedBack()
        feedBack.findViewById<EditText>(R.id.edt_content).setText("首页加载太慢")
        feedBack.findViewById<EditText>(R.id.edt_phone).setText("13800001234")
        // The counter shows the content length out of 1000, and 首页加载太慢 is six characters.
        assertEquals("6/1000", feedBack.findViewById<TextView>(R.id.tv_number).text.toString())

        calmTaps()
        slotView(feedBack, 0).performClick()
        assertEquals("该权限仅用于上传反馈图片", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_desc).text)
        // The permission request is answered by hand: granted on the shadow application and then
        // passed back to the activity, after which the gallery opens.
        val asked = shadowOf(feedBack).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        feedBack.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Drops the gallery launch from the queue so later nextStartedActivity reads see only new
        // launches.
        shadowOf(app).nextStartedActivity
        val closed = ServerSocket(0).use { it.localPort } // the backend can't be reached: the upload fails
        System.setProperty("renvito.baseUrl", "http://127.0.0.1:$closed/stage-api/")
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, picture("lost.png"))))
        waitFor("failed upload") { toastText() == "上传失败,请重新上传" }
        // After the failed upload only the empty add slot is left.
        assertEquals(listOf(""), pictures(feedBack))
        System.setProperty("renvito.baseUrl", server.baseUrl())

        calmTaps()
        slotView(feedBack, 0).performClick()
        val path = picture("bug.png")
        pickInGallery(feedBack, path)
        // A successful pick puts the path before the trailing empty slot.
        assertEquals(listOf(path, ""), pictures(feedBack))

        feedBack.findViewById<View>(R.id.tv_submit).performClick()
        waitFor("submitted") { toastText() == "提交成功" }
        val stored = server.feedbacks().last()
        // Content and phone are checked under the keys the backend stored them with.
        assertEquals(listOf("首页加载太慢", "13800001234"), listOf(stored["centent"], stored["phone"]))
        // The uploaded picture is fetched from the URL the backend stored and must match the local
        // file byte for byte.
        assertTrue(URL(stored["attcUrl1"] as String).readBytes().contentEquals(File(path).readBytes()))
    }

    @Test
    fun aFailedSubmitSaysSoAndClosingDuringThePermissionPromptClosesItsNote() {
        val controller = Robolectric.buildActivity(FeedBackActivity::class.java).setup()
        val feedBack = controller.get()
        feedBack.findViewById<EditText>(R.id.edt_content).setText("打不开")
        // The content is not empty, so the submit passes the local check and reaches the failing
        // backend.
        failBackend()
        feedBack.findViewById<View>(R.id.tv_submit).performClick()
        waitFor("failed submit") { toastText() == "提交失败" }

        calmTaps()
        slotView(feedBack, 0).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Destroying the screen while the permission note is showing must dismiss it.
        controller.pause().stop().destroy()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // a second request while the first prompt is open is answered at once, and no note stays behind
        val again = openFeedBack()
        // calmTaps runs before each tap so the second one is not dropped as a double tap.
        repeat(2) { calmTaps(); slotView(again, 0).performClick() }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun emptyContentIsRefusedAndDeletingKeepsOneEmptySlot() {
        // Granting up front lets slot taps go straight to the gallery, which pickInGallery checks
        // as the next started activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val feedBack = openFeedBack()
        val sent = server.feedbacks().size
        feedBack.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请输入反馈内容", toastText())
        assertEquals(sent, server.feedbacks().size)

        // Five pictures fill five slots, and the list then holds exactly the five paths with no
        // trailing empty slot.
        val paths = (1..5).map { picture("p$it.png") }
        paths.forEachIndexed { i, path ->
            calmTaps()
            slotView(feedBack, i).performClick()
            pickInGallery(feedBack, path)
        }
        assertEquals(paths, pictures(feedBack))

        slotView(feedBack, 0).findViewById<View>(R.id.iv_delete).performClick()
        // Deleting one of five brings the empty add slot back at the end.
        assertEquals(paths.drop(1) + "", pictures(feedBack))
        // Three more deletes from the front leave the fifth path followed by the empty slot.
        repeat(3) { slotView(feedBack, 0).findViewById<View>(R.id.iv_delete).performClick() }
        assertEquals(listOf(paths[4], ""), pictures(feedBack))
        slotView(feedBack, 0).findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(listOf(""), pictures(feedBack))
        // The lone empty slot keeps its delete view but hides it.
        assertEquals(View.INVISIBLE, slotView(feedBack, 0).findViewById<View>(R.id.iv_delete).visibility)
    }
}
