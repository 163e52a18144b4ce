/*
 * Shows an AI essay that the server streams back from four text inputs, and lets the user copy it
 * or export it as a Word file. initData reads the inputs from the Intent and starts the stream.
 * Each chunk is appended to content and the whole text is drawn again as Markdown. The stream's
 * complete callback sets isComplete, which gates both the copy and download buttons. Download
 * turns the Markdown into HTML, walks that HTML into an XWPFDocument saved under the app's
 * download path, copies those bytes into the public Downloads folder and shares the file, while a
 * stored counter limits free copies.
 */
package com.renvito.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.base.getAppContext
import com.renvito.bean.Commbean
import com.renvito.databinding.ActivityAiDetailBinding
import com.renvito.util.HttpUtil
import com.renvito.util.ShareUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.vladsch.flexmark.html.HtmlRenderer
import com.vladsch.flexmark.parser.Parser
import io.noties.markwon.Markwon
import okhttp3.Call
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AICompositionDetailActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityAiDetailBinding
    /**
     * Loaded from SPUtils in initData and written back after every copy and every finished save,
     * so the free-copy limit carries across restarts.
     */
    private var copyCount = 0
    /**
     * Set only by the stream's complete callback and never cleared; an error leaves it false, so
     * copy and download keep showing their wait toasts.
     */
    private var isComplete = false


    companion object {
        /**
         * Each string is put under its own name as the extra key, and initData reads it back with
         * the same key.
         */
        fun openActivity(context: Context, ztContent:String, systemContent:String,infoContent:String,expectSize:String) {
            val intent = Intent(context, AICompositionDetailActivity::class.java)
            intent.putExtra("ztContent",ztContent)
            intent.putExtra("systemContent",systemContent)
            intent.putExtra("infoContent",infoContent)
            intent.putExtra("expectSize",expectSize)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun getLayout(): View {
        binding = ActivityAiDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        copyCount = SPUtils.getInstance().getInt("copyCount", 0)
        setBarTop(binding.title)

        // A missing extra gives null, and toString() turns that into the text "null" rather than
        // an empty string.
        ztContent = intent.getStringExtra("ztContent").toString()
        systemContent = intent.getStringExtra("systemContent").toString()
        infoContent = intent.getStringExtra("infoContent").toString()
        expectSize = intent.getStringExtra("expectSize").toString()

        // systemContent is both the visible heading and, later, the name of the exported document.
        binding.tvContentTitle.text = systemContent

        binding.ivBack.setOnClickListener {
            finish()
        }

        getCompletions()

        binding.llCopy.setOnClickListener(this)
        binding.llDown.setOnClickListener(this)
    }

    private var markwon: Markwon? = null
    private var parser: Parser? = null
    private var ztContent = ""
    private var systemContent = ""
    private var infoContent = ""
    private var expectSize = ""
    private val list = mutableListOf<Commbean>()
    /**
     * Whole Markdown text received so far; it is drawn again in full after each chunk rather than
     * updated piece by piece.
     */
    private var content = ""

    private fun getCompletions() {
        markwon = Markwon.create(this)
        parser = Parser.builder().build()
        // Collects every parsed chunk whose code is 200; display and export use content instead.
        list.clear()

        // The four Intent strings are sent unchanged as the request fields.
        val hashMap = HashMap<String, String>()
        hashMap["expectSize"] = expectSize
        hashMap["infoContent"] = infoContent
        hashMap["systemContent"] = systemContent
        hashMap["ztContent"] = ztContent

        HttpUtil.postSseRequest(
            "my/chatCustomerInfo/completions",
            hashMap,
            object : HttpUtil.SseRequestListener {

                override fun call(call: Call) {

                }

                override fun onSuccess(response: String) {
                    // Each event is a JSON string parsed into one Commbean.
                    val bean = GsonUtils.fromJson(response, Commbean::class.java)
                    if (bean != null && bean.code == 200) {
                        list.add(bean)
                    }
                    runOnUiThread {
                        binding.tvDesc.text = "正在生成中...."
                        // msg is appended even when code is not 200; a null or empty msg adds
                        // nothing. For example, chunks "# Ti" and "tle" give content "# Title",
                        // shown as one heading.
                        content += if (bean?.msg.isNullOrEmpty()) {
                            ""
                        } else {
                            bean?.msg
                        }
                        markwon?.setMarkdown(binding.tvContent, content)
                        // Scrolls 20dp per chunk to follow the growing text.
                        binding.scroll.smoothScrollBy(0, SizeUtils.dp2px(20f))
                    }
                }

                override fun onError(error: String?) {
                    runOnUiThread {
                        binding.tvDesc.text = "生成失败"
                        ToastUtil.showCenter("生成失败,请重试")
                    }
                }

                override fun complete() {
                    isComplete = true
                    runOnUiThread {
                        binding.tvDesc.text = "生成完成"
                    }
                }

            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_copy -> {
                // Clicks before the stream finishes only toast, since content may still grow.
                if (isComplete) {
                    // 免费复制次数用完后跳转开通会员
                    if (copyCount < 4) {
                        // Copies the TextView's rendered text, not the raw Markdown in content.
                        ClipboardUtils.copyText(binding.tvContent.text)
                        ToastUtil.showCenter("复制成功")
                        copyCount++
                        SPUtils.getInstance().put("copyCount", copyCount)
                    } else {
                        BuyVipActivity.openActivity()
                    }
                } else {
                    ToastUtil.showCenter("请等待文档生成完成再复制")
                }
            }

            R.id.ll_down -> {
                if (isComplete) {
                    runOnUiThread {
                        showDialog("")
                    }
                    // document is null only if parser was never built, which getCompletions does
                    // before any chunk arrives.
                    val document = parser?.parse(content)
                    val html = if (document != null) {
                        HtmlRenderer.builder().build().render(document)
                    } else {
                        null
                    }
                    if (html != null) {
                        htmlToWord(html)
                    }
                } else {
                    ToastUtil.showCenter("请等待文档生成完成再下载")
                }
            }
        }
    }

    fun htmlToWord(html: String) {
        // Target is the app download folder plus systemContent, with the characters \ / : * ? " <
        // > | changed to "_" and no extension; "A/B:C" becomes "A_B_C".
        val outputStr = PathUtils.getExternalAppDownloadPath() + "/" + systemContent.replace(Regex("[\\\\/:*?\"<>|]"), "_")
        val document = XWPFDocument()
        // 使用Jsoup解析HTML
        val body = Jsoup.parse(html).body()
        // 递归处理所有元素
        parseElementToWord(body, document)
        try {
            val outputFile = File(outputStr)
            // 创建文档并保存
            document.use { FileOutputStream(outputFile).use { out -> document.write(out) } }
            // saveFile runs inside the try, so an exception there also closes the dialog and shows
            // the failure toast.
            saveFile(outputFile)
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
            ToastUtil.showCenter("文档生成失败,请重试")
        }
    }

    /**
     * Puts every top-level child into a single paragraph, with a carriage-return run before each
     * block. Because each branch sets spacingAfter on that same paragraph, the last child's value
     * is the one that stays. Only direct element children of body are read; nested markup is
     * flattened through text(), and h1 or h2 fall to the plain-text branch.
     */
    fun parseElementToWord(element: Element, document: XWPFDocument) {
        val paragraph = document.createParagraph()
        for (node in element.childNodes()) {
            if (node is Element) {
                when (node.tagName()) {
                    "h3", "h4" -> {
                        paragraph.createRun().addCarriageReturn()
                        paragraph.spacingAfter = 200
                        val run = paragraph.createRun()
                        run.isBold = true
                        // h3 becomes bold 16pt and h4 bold 14pt; other runs keep the document
                        // default size.
                        run.fontSize = if (node.tagName() == "h3") 16 else 14
                        run.setText(node.text())
                    }

                    "p" -> {
                        paragraph.createRun().addCarriageReturn()
                        // spacingAfter is in twentieths of a point, so 150 gives 7.5pt after the
                        // paragraph.
                        paragraph.spacingAfter = 3 * 50
                        val run = paragraph.createRun()
                        run.setText(node.text())
                    }

                    "strong" -> {
                        paragraph.createRun().addCarriageReturn()
                        paragraph.spacingAfter = 3 * 50
                        val run = paragraph.createRun()
                        run.isBold = true
                        run.setText(node.text())
                    }

                    "ul", "ol" -> {
                        // Each direct child item gets a line starting with a bullet, so ordered
                        // lists lose their numbers.
                        for (li in node.children()) {
                            paragraph.createRun().addCarriageReturn()
                            paragraph.spacingAfter = 50
                            paragraph.createRun().setText("• " + li.text())
                        }
                    }

                    else -> {
                        paragraph.createRun().addCarriageReturn()
                        paragraph.spacingAfter = 100
                        paragraph.createRun().setText(node.text())
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun saveFile(myfile: File) {
        // Copies the finished file built by htmlToWord into the shared Downloads collection, then
        // shares it and counts the download.
        val resolver = getAppContext().contentResolver
        val contentValues = ContentValues().apply {
            // The display name uses systemContent as it is, without the character replacement used
            // for the local path.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${systemContent}.docx")
            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType("${systemContent}.docx"))
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        // From Android 10, a new Downloads entry is inserted through MediaStore. On older versions
        // the public Downloads folder and a file named after myfile plus ".docx" are created if
        // they are missing.
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上使用 MediaStore
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Android 9 及以下使用传统方式
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }
            val file = File(downloadsDir, "${myfile.name}.docx")
            if (!file.exists()) {
                file.createNewFile()
            }
            Uri.fromFile(file)
        }

        // The whole file is read into memory in 1 KB chunks before anything is written to the
        // target.
        val inputStream = resolver.openInputStream(Uri.fromFile(myfile))
        val buffer = ByteArrayOutputStream()
        val data = ByteArray(1024)
        var nRead: Int
        while (inputStream!!.read(data).also { nRead = it } != -1) {
            buffer.write(data, 0, nRead)
        }
        val bytes = buffer.toByteArray()

        inputStream.close()

        // When uri is null, nothing is written.
        uri?.let {
            resolver.openOutputStream(it)?.use { outputStream ->
                outputStream.write(bytes)
            }
        }

        dismissDialog()
        ToastUtil.showCenter("下载成功")
        // Shares the file from the app folder, which has no extension, while giving ".docx" as the
        // name that is shown.
        ShareUtil.shareFileToWx(myfile, "${myfile.name}.docx")
        // A download uses up the same quota as a copy.
        copyCount++
        SPUtils.getInstance().put("copyCount", copyCount)
    }

    fun getMimeType(filename: String): String {
        return when (filename.substringAfterLast('.', "")) {
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            else -> "*/*"
        }
    }

    /**
     * 下载文档上传服务器
     *
     */
    private fun uploadRecord() {
        val apiPath = "/stage-api/my/down/{dataTyped}/{id}"
        HttpUtil.get(apiPath, null, object : HttpUtil.RequestListener {

            override fun onSuccess(response: String) {
                TODO("Not yet implemented")
            }

            override fun onError(error: String?) {
                TODO("Not yet implemented")
            }
        })
    }

}
