/*
 * Opens the detail screen for essay 1002 with an explicit intent and checks what it shows and what
 * each action does. The first test covers the header fields, the word count, sharing (which writes
 * a Word file to the app's download folder), saving to MediaStore downloads, and the copy limit
 * tied to copyCount in SPUtils. The second toggles the favourite and reads the backend's favourite
 * list after each change. Both sign in first, and the collect checks read the list for that token.
 */
package com.renvito

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.renvito.activity.BuyVipActivity
import com.renvito.activity.CompositionDetailActivity
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class EssayDetailTest : AppTest() {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** The detail of 秋天的校园 as the essay lists open it, signed in. */
    private fun openDetail(): CompositionDetailActivity {
        // The same extras the favourites list passes: a string id and the data type.
        val intent = Intent(context, CompositionDetailActivity::class.java).putExtra("id", "1002").putExtra("dataTyped", "ARTICLE")
        val detail = Robolectric.buildActivity(CompositionDetailActivity::class.java, intent).setup().get()
        waitFor("detail") { text(detail, R.id.tv_title) == "秋天的校园" }
        return detail
    }

    private fun text(detail: CompositionDetailActivity, id: Int) = detail.findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsTheEssayAndSharesDownloadsAndCopiesIt() {
        login()
        // SPUtils keeps its values between tests, so the copy counter is reset to make the four
        // free copies start from zero.
        SPUtils.getInstance().put("copyCount", 0)
        // The share file is deleted first so the Word check below can only read the file this run
        // writes.
        File(PathUtils.getExternalAppDownloadPath(), "秋天的校园").delete()
        val detail = openDetail()
        assertEquals("三年级", text(detail, R.id.tv_gradle))
        assertEquals("2025-05-18 16:40:00", text(detail, R.id.tv_time))
        // The count shown is the number of letter or digit code points in the content, so
        // punctuation such as ， and 。 is not counted.
        val letters = text(detail, R.id.tv_content).codePoints().filter(Character::isLetterOrDigit).count()
        assertEquals("${letters}字", text(detail, R.id.tv_number))
        assertTrue(text(detail, R.id.tv_content).startsWith("秋天来了，校园变得格外美丽。"))

        // share: made into Word first, then handed to ShareUtil, which finds no WeChat here and says so
        detail.findViewById<View>(R.id.ll_wx).performClick()
        waitFor("share") { toasts().lastOrNull() == "未安装微信客户端" }
        val word = File(PathUtils.getExternalAppDownloadPath(), "秋天的校园")
        // The file has no extension but is opened as a Word document with Apache POI, and both an
        // early and the closing sentence must be in its text.
        val words = XWPFWordExtractor(XWPFDocument(word.inputStream())).text
        assertTrue(words, words.contains("两排银杏树像穿上了金黄的外衣") && words.contains("我爱秋天的校园！"))

        detail.findViewById<View>(R.id.ll_down).performClick()
        waitFor("download") { toasts().lastOrNull() == "处理完成，请到微信分享界面拉取文件" }
        val saved = shadowOf(context.contentResolver).insertStatements
            .filter { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI }.map { it.contentValues }
            .filter { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == "秋天的校园.docx" }
        // Exactly two Downloads inserts carry this name by now; only the last one is checked for
        // type and folder.
        assertEquals(2, saved.size)
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            saved.last().getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Download", saved.last().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))

        // copy: four free copies, the fifth asks to buy VIP
        repeat(4) {
            detail.findViewById<View>(R.id.ll_copy).performClick()
            assertEquals("复制成功", toasts().last())
        }
        // The clipboard is read after the four successful copies; the fifth tap opens
        // BuyVipActivity instead.
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(text(detail, R.id.tv_content), clip.getItemAt(0).text.toString())
        detail.findViewById<View>(R.id.ll_copy).performClick()
        assertEquals(BuyVipActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }

    @Test
    fun collectTogglesOnTheBackendAndBack() {
        val token = login("collector")
        val detail = openDetail()
        // Counts the user's ARTICLE favourites straight from the backend, so each check is
        // independent of what the screen shows.
        val collected = {
            JSONObject(post("my/tuck/list", """{"dataTyped":"ARTICLE"}""", token)).getJSONArray("rows").length()
        }
        val before = collected()
        detail.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("collected") { toasts().lastOrNull() == "收藏成功" }
        assertEquals(before + 1, collected())
        detail.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("uncollected") { toasts().lastOrNull() == "取消收藏成功" }
        assertEquals(before, collected())

        // a refused answer (expired sign-in) leaves the state as it was
        SPUtils.getInstance().put("token", "expired")
        // Only requests after this count are searched, so the earlier collect calls cannot satisfy
        // the wait.
        val seen = server.requests().size
        detail.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("refused") { server.requests().drop(seen).any { it.startsWith("my/tuck/ARTICLE/1002") } }
        settle()
        // The last toast is still the uncollect message: the refused call added no toast, and the
        // next click with the real token collects again.
        assertEquals("取消收藏成功", toasts().last())
        SPUtils.getInstance().put("token", token)
        detail.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("collected again") { toasts().lastOrNull() == "收藏成功" }
    }
}
