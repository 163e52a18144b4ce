package com.renvito

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.flexbox.FlexboxLayout
import com.renvito.activity.AICompositionActivity
import com.renvito.activity.AICompositionDetailActivity
import com.renvito.activity.BuyVipActivity
import com.renvito.bean.UserInfoBean
import com.renvito.util.LoginUtil
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class AiEssayTest : AppTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    /** Signs in as [device] and keeps the user the way MainActivity does after user/getinfo. */
    private fun signIn(device: String): String {
        val token = login(device)
        LoginUtil.setUserInfo(GsonUtils.fromJson(post("user/getinfo", "{}", token), UserInfoBean::class.java))
        return token
    }

    private fun openForm(): AICompositionActivity {
        val form = Robolectric.buildActivity(AICompositionActivity::class.java).setup().get()
        waitFor("tags") { labels(form, R.id.flex_tag).size > 1 && labels(form, R.id.flex_text_number).size > 1 }
        return form
    }

    private fun labels(form: AICompositionActivity, id: Int): List<String> {
        val flex = form.findViewById<FlexboxLayout>(id)
        return (0 until flex.childCount).map { (flex.getChildAt(it) as TextView).text.toString() }
    }

    private fun tap(form: AICompositionActivity, id: Int, label: String) {
        val flex = form.findViewById<FlexboxLayout>(id)
        (0 until flex.childCount).map { flex.getChildAt(it) as TextView }.first { it.text.toString() == label }.performClick()
    }

    private fun generate(form: AICompositionActivity) = form.findViewById<View>(R.id.ll_shengcheng).performClick()

    private fun fill(form: AICompositionActivity, title: String, need: String) {
        form.findViewById<EditText>(R.id.edt_title).setText(title)
        form.findViewById<EditText>(R.id.edt_content).setText(need)
    }

    @Test
    fun formWithCarrierWordCountTitleAndRequirementOpensTheWriter() {
        signIn("ai-writer")
        val form = openForm()
        assertEquals(listOf("记叙文", "议论文", "说明文", "书信", "日记", "读后感", "演讲稿"), labels(form, R.id.flex_tag).take(7))
        assertEquals(listOf("300字", "400字", "500字", "600字", "800字", "1000字"), labels(form, R.id.flex_text_number).take(6))

        tap(form, R.id.flex_tag, "议论文")
        tap(form, R.id.flex_text_number, "600字")
        fill(form, "论坚持", "结合学习生活")
        generate(form)
        val app = shadowOf(context)
        waitFor("writer") { app.peekNextStartedActivity() != null }
        val writer = app.nextStartedActivity
        assertEquals(AICompositionDetailActivity::class.java.name, writer.component?.className)
        assertEquals(listOf("议论文", "论坚持", "结合学习生活", "600字"),
            listOf("ztContent", "systemContent", "infoContent", "expectSize").map { writer.getStringExtra(it) })
    }

    @Test
    fun writerStreamsTheEssayThenCopiesAndDownloadsIt() {
        signIn("ai-reader")
        SPUtils.getInstance().put("copyCount", 0)
        val intent = Intent(context, AICompositionDetailActivity::class.java).putExtra("ztContent", "书信")
            .putExtra("systemContent", "写给妈妈的信").putExtra("infoContent", "感谢妈妈").putExtra("expectSize", "300字")
        // the stand-in answers nothing while the test holds it, so the stream can't have ended yet
        val writer = synchronized(server) {
            val writer = Robolectric.buildActivity(AICompositionDetailActivity::class.java, intent).setup().get()
            writer.findViewById<View>(R.id.ll_copy).performClick()
            assertEquals("请等待文档生成完成再复制", toasts().last())
            writer.findViewById<View>(R.id.ll_down).performClick()
            assertEquals("请等待文档生成完成再下载", toasts().last())
            writer
        }
        val content = writer.findViewById<TextView>(R.id.tv_content)
        val desc = writer.findViewById<TextView>(R.id.tv_desc)
        // one main-thread task at a time: each streamed line is rendered before the end is shown
        val looper = shadowOf(Looper.getMainLooper())
        var partial = false
        val end = System.currentTimeMillis() + 10_000
        while (desc.text.toString() != "生成完成" && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            partial = partial || desc.text.toString() == "正在生成中...." && content.text.isNotEmpty()
        }
        assertEquals("生成完成", desc.text.toString())
        assertTrue(partial)
        val essay = content.text.toString()
        assertTrue(essay, essay.startsWith("写给妈妈的信\n") && essay.contains("亲爱的朋友：") && essay.contains("此致"))
        assertFalse(essay, essay.contains("##") || essay.contains("*（"))

        writer.findViewById<View>(R.id.ll_copy).performClick()
        assertEquals("复制成功", toasts().last())
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(essay, clip.getItemAt(0).text.toString())

        // downloaded, then handed to ShareUtil, which finds no WeChat on this host and says so
        writer.findViewById<View>(R.id.ll_down).performClick()
        waitFor("download") { toasts().takeLast(2) == listOf("下载成功", "未安装微信客户端") }
        val words = XWPFWordExtractor(XWPFDocument(File(PathUtils.getExternalAppDownloadPath(), "写给妈妈的信").inputStream())).text
        assertTrue(words, words.contains("亲爱的朋友：") && words.contains("敬礼！"))
        val saved = shadowOf(context.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("写给妈妈的信.docx", saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    }

    @Test
    fun aFailedStreamSaysSo() {
        signIn("ai-failed")
        failBackend()
        val intent = Intent(context, AICompositionDetailActivity::class.java).putExtra("ztContent", "日记")
            .putExtra("systemContent", "题目").putExtra("infoContent", "").putExtra("expectSize", "100字")
        val writer = Robolectric.buildActivity(AICompositionDetailActivity::class.java, intent).setup().get()
        waitFor("failure") { toasts().lastOrNull() == "生成失败,请重试" }
        assertEquals("生成失败", writer.findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun boldLineOfADiaryIsWrittenOnceInTheDownload() {
        signIn("ai-diary")
        val intent = Intent(context, AICompositionDetailActivity::class.java).putExtra("ztContent", "日记")
            .putExtra("systemContent", "难忘的一天/日记").putExtra("infoContent", "").putExtra("expectSize", "100字")
        val writer = Robolectric.buildActivity(AICompositionDetailActivity::class.java, intent).setup().get()
        waitFor("essay") { writer.findViewById<TextView>(R.id.tv_desc).text.toString() == "生成完成" }
        writer.findViewById<View>(R.id.ll_down).performClick()
        waitFor("download") { toasts().lastOrNull() == "未安装微信客户端" }
        // the slash of the title can't stand in a file name
        val words = XWPFWordExtractor(XWPFDocument(File(PathUtils.getExternalAppDownloadPath(), "难忘的一天_日记").inputStream())).text
        assertEquals(words, 1, words.count { it == '晴' })
    }

    @Test
    fun eachMissingChoiceHasItsOwnToast() {
        signIn("ai-writer")
        val form = openForm()
        generate(form)
        assertEquals("请选择期望字数", toasts().last())
        tap(form, R.id.flex_text_number, "500字")
        generate(form)
        assertEquals("请选择作文载体", toasts().last())
        tap(form, R.id.flex_tag, "日记")
        generate(form)
        assertEquals("请输入作文题目", toasts().last())
        fill(form, "我的一天", "")
        generate(form)
        assertEquals("请输入作文要求", toasts().last())
    }

    @Test
    fun customTagIsKeptAcrossRestartsAndAnEmptyOneAddsNothing() {
        signIn("ai-writer")
        SPUtils.getInstance().remove("customeZaiti")
        val form = openForm()
        val before = labels(form, R.id.flex_tag)

        tap(form, R.id.flex_tag, "自定义")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edt_customer).setText("童话")
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(before.dropLast(1) + listOf("童话", "自定义"), labels(form, R.id.flex_tag))

        tap(form, R.id.flex_tag, "自定义")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(before.dropLast(1) + listOf("童话", "自定义"), labels(form, R.id.flex_tag))

        tap(form, R.id.flex_tag, "自定义")
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_customer).setText("寓言")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(before.dropLast(1) + listOf("童话", "寓言", "自定义"), labels(form, R.id.flex_tag))

        assertEquals(before.dropLast(1) + listOf("童话", "寓言", "自定义"), labels(openForm(), R.id.flex_tag))

        tap(form, R.id.flex_tag, "自定义")
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_customer).setText("寓")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(before.dropLast(1) + listOf("童话", "寓言", "寓", "自定义"), labels(openForm(), R.id.flex_tag))
    }

    @Test
    fun nonVipWithoutFreeUsesIsSentToBuyVip() {
        val token = signIn("ai-spent")
        repeat(3) { post("my/chatCustomerInfo/completions", """{"systemContent":"题目","expectSize":"100字"}""", token) }
        val form = openForm()
        tap(form, R.id.flex_tag, "记叙文")
        tap(form, R.id.flex_text_number, "300字")
        fill(form, "春天", "写景")
        generate(form)
        val app = shadowOf(context)
        waitFor("gate") { app.peekNextStartedActivity() != null }
        assertEquals(BuyVipActivity::class.java.name, app.nextStartedActivity.component?.className)
    }
}
