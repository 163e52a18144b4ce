/*
 * Shows one article fetched by id and lets a logged-in user collect or uncollect it, copy its text
 * against a stored allowance, and export it as a .docx to download or share. initData reads the
 * extras and calls getDetail, and setUi fills the views and caches title, content and isCollect
 * for the click handlers to use. To export, content is parsed as Markdown with flexmark and
 * rendered to HTML. Jsoup then parses that HTML and parseElementToWord turns it into an
 * XWPFDocument, which is written to the app download folder. saveFile copies that file into the
 * public Downloads folder and records it in myFile, so a later share can reuse it.
 */
package com.renvito.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.base.getAppContext
import com.renvito.bean.ArticleDetailBean
import com.renvito.bean.Commbean
import com.renvito.databinding.ActivityCompositionDetailBinding
import com.renvito.util.GlideUtil
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.ShareUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.vladsch.flexmark.html.HtmlRenderer
import com.vladsch.flexmark.parser.Parser
import io.noties.markwon.Markwon
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class CompositionDetailActivity :BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCompositionDetailBinding
    /**
     * Article id from the launching intent, used in both request paths.
     */
    private var id = ""
    /**
     * Second path segment of the collect request, taken from the launching intent.
     */
    private var dataTyped = ""
    /**
     * Mirrors the server's isTuck flag and is flipped only after a collect request returns code
     * 200.
     */
    private var isCollect = false
    private var title = ""
    /**
     * Raw article content, shown on screen as HTML but parsed as Markdown when exported.
     */
    private var content = ""
    /**
     * Stored in SPUtils under "copyCount" and incremented by both copies and shares, so copying
     * stops after four uses in total.
     */
    private var copyCount = 0
    /**
     * Built in initData, so the export branches reach it through safe calls.
     */
    private var parser: Parser? = null
    private lateinit var markwon: Markwon

    companion object {
        /**
         * Both values travel as intent extras that initData reads back.
         */
        fun openActivity(context: Context, id: String, dataTyped: String) {
            val intent = Intent(context, CompositionDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("dataTyped", dataTyped)
            }
            ActivityUtils.startActivity(intent)

        }
    }

    override fun getLayout(): View {
        binding = ActivityCompositionDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Loaded before the click listeners are attached, so the first increment starts from the
        // stored value.
        copyCount = SPUtils.getInstance().getInt("copyCount", 0)
        markwon = Markwon.create(this)
        parser = Parser.builder().build()

        setBarTop(binding.title)
        // getStringExtra gives null for a missing extra, and toString turns that into the text
        // "null".
        id = intent.getStringExtra("id").toString()
        dataTyped = intent.getStringExtra("dataTyped").toString()
        binding.tvTitle.text = "详情"
        binding.ivBack.setOnClickListener { finish() }
        // The request starts before the listeners are set, so a click before the response sees an
        // empty title and empty content.
        getDetail()
        binding.llCollect.setOnClickListener(this)
        binding.llCopy.setOnClickListener(this)
        binding.llDown.setOnClickListener(this)
        binding.llWx.setOnClickListener(this)
    }

    /**
     * Sends a GET to my/article/{id}, parses the body into ArticleDetailBean and hands it to
     * setUi; on error the views keep their defaults.
     */
    private fun getDetail() {
        HttpUtil.get("my/article/$id", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, ArticleDetailBean::class.java)
                setUi(bean)

            }

            override fun onError(error: String?) {

            }

        })


    }

    /**
     * Calls one endpoint for both collect and uncollect, so the server decides the outcome. The
     * toast text is chosen from the state before the flip and the icon from the state after it.
     */
    private fun collect() {
        HttpUtil.get("my/tuck/$dataTyped/$id", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                // If parsing yields null, the code is null and does not equal 200, so nothing
                // changes.
                if (GsonUtils.fromJson(response, Commbean::class.java)?.code != 200) return
               if (isCollect){
                   ToastUtil.showCenter("取消收藏成功")
               }else{
                   ToastUtil.showCenter("收藏成功")

               }
                isCollect = !isCollect
                if (isCollect){
                    GlideUtil.loadImage(R.mipmap.icon_collect2, binding.ivCollect)
                }else{
                    GlideUtil.loadImage(R.mipmap.icon_collect1, binding.ivCollect)

                }
            }

            override fun onError(error: String?) {

            }

        })


    }


    /**
     * Does nothing for a null bean. With isTuck 0, isCollect becomes false and icon_collect1 is
     * loaded; with isTuck 1, isCollect becomes true and icon_collect2 is loaded.
     */
    private fun setUi(bean: ArticleDetailBean?) {
        bean?.let {
            title = it.data.title
            content = it.data.content
            binding.tvTitle.text = it.data.title
            // The content is rendered as HTML, and the separator flag turns div boundaries into
            // line breaks.
            binding.tvContent.text = Html.fromHtml(it.data.content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
            binding.tvGradle.text = it.data.typeName
            binding.tvTime.text = it.data.createTime
            binding.tvNumber.text = it.data.conNum.toString() + "字"
            binding.tvRead.text = "阅读 ${it.data.readNum}"
            isCollect = it.data.isTuck==1
            if (it.data.isTuck==1) {
                GlideUtil.loadImage(R.mipmap.icon_collect2, binding.ivCollect)
            } else {
                GlideUtil.loadImage(R.mipmap.icon_collect1, binding.ivCollect)
            }
        }

    }

    /**
     * All four buttons need a login; without one the login screen opens and the click does nothing
     * else.
     */
    override fun onClick(v: View?) {
        if (!LoginUtil.isLogin()) {
            LoginActivity.openActivity()
            return
        }
        when (v?.id) {
            R.id.ll_collect -> {
                //收藏/取消收藏
                collect()
            }
            R.id.ll_copy -> {
                // Values 0 to 3 allow a copy. The fourth copy stores 4, and the next press opens
                // BuyVipActivity instead.
                if (copyCount<4){
                    if (!TextUtils.isEmpty(binding.tvContent.text)) {
                        // Copies the rendered on-screen text, not the raw Markdown in content.
                        ClipboardUtils.copyText(binding.tvContent.text)
                        ToastUtil.showCenter("复制成功")
                        copyCount++
                        SPUtils.getInstance().put("copyCount",copyCount)
                    } else {
                        ToastUtil.showCenter("暂无作文内容可复制")
                    }
                }else{
                    BuyVipActivity.openActivity()
                }
            }
            R.id.ll_wx -> {
                //分享到微信
                var path = "${PathUtils.getExternalAppDownloadPath()}/$title";
                val file =  File(path)
                if (file.exists()){
                    // If no file is on disk, myFile may still hold the file from an earlier export
                    // in this activity.
                    myFile = file
                }
                if (myFile != null){
                        copyCount++
                    SPUtils.getInstance().put("copyCount",copyCount)
                    // The file on disk has no extension, so ".docx" is appended to the shared
                    // name.
                    ShareUtil.shareFileToWx(myFile!!,myFile!!.name+".docx")

                }else{
                    if (!TextUtils.isEmpty(content)){
                        // No earlier export exists, so the document is built now and saveFile
                        // shares it once it is written.
                        val markdownContentNode = parser?.parse(content)
                        val html = markdownContentNode?.let { HtmlRenderer.builder().build().render(it) }
                        html?.let { htmlToWord(it, true) }
                    }else{
                        ToastUtil.showCenter("暂无作文内容可分享")
                    }


                }
            }
            R.id.ll_down -> {
                //下载doc到本地
                if (!TextUtils.isEmpty(content)){
                    val markdownContentNode = parser?.parse(content)
                    val html = markdownContentNode?.let { HtmlRenderer.builder().build().render(it) }
                    html?.let { htmlToWord(it) }
                }else{
                    ToastUtil.showCenter("暂无作文内容")
                }


            }

        }


    }

    /**
     * Set by saveFile after each copy and by the share branch when it finds an exported file on
     * disk.
     */
    var myFile : File? = null
    /**
     * Runs on the IO dispatcher and picks a destination by API level. It reads the source file
     * fully into memory, writes the bytes to that destination, then on the main thread closes the
     * dialog and shares or shows a toast.
     */
    suspend fun saveFile(myfile: File, share: Boolean = false) {
        withContext(Dispatchers.IO) {
            // 获取ContentResolver实例
            val resolver = getAppContext().contentResolver

            // 创建ContentValues
            val contentValues = ContentValues().apply {
                // The display name comes from title rather than from myfile, which holds the same
                // title without an extension.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$title.docx")
                put(MediaStore.MediaColumns.MIME_TYPE, getMimeType("$title.docx"))
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            val uri: Uri? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 10以下，手动创建文件到external storage
                val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (!downloadsDirectory.exists()) {
                    downloadsDirectory.mkdirs()
                }
                // An existing file with the same name is reused, and opening the output stream
                // overwrites it.
                val destinationFile = File(downloadsDirectory, "$title.docx")
                // 确保文件存在
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile()
                }
                Uri.fromFile(destinationFile)
            } else {
                // 使用ContentResolver来插入文件到Downloads目录
                resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            }

            // Opens the app's own exported file through the resolver using a file Uri.
            val inputStream: InputStream? = myfile?.let { Uri.fromFile(it) }?.let { resolver.openInputStream(it) }!!
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Reads in 1 KB chunks until read returns -1; a null stream counts as -1 at once and
            // yields an empty array.
            val buffer = ByteArray(1024)
            var bytesRead: Int
            do {
                bytesRead = inputStream?.read(buffer) ?: -1
                if (bytesRead != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
            } while (bytesRead != -1)
            val contentInBytes = byteArrayOutputStream.toByteArray()
            inputStream?.close()

            // 写入内容到URI
            uri?.let { destinationUri ->
                resolver.openOutputStream(destinationUri)?.use { outputStream ->
                    outputStream.write(contentInBytes)
                }
            }
            // Recorded so a later share can send this file without rebuilding it.
            myFile = myfile
            // Dialog and toast calls touch the UI, so they switch to the main dispatcher.
            withContext(Dispatchers.Main) {
                dismissDialog()
                if (share) ShareUtil.shareFileToWx(myfile, myfile.name + ".docx")
                else ToastUtil.showCenter("处理完成，请到微信分享界面拉取文件")
            }
        }
    }
    fun getMimeType(filename: String): String {
        return when (filename.substringAfterLast('.', "")) {
            "txt" -> "text/plain"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "pdf" -> "application/pdf"
            "jpeg", "jpg" -> "image/jpeg"
            "png" -> "image/png"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            else -> "*/*"
        }
    }
    /**
     * Opens the dialog first; it is closed either in saveFile or in the catch block.
     */
    fun htmlToWord(html:String, share: Boolean = false) {
        showDialog("")
        lifecycleScope.launch(Dispatchers.IO) {
            // An empty title becomes the current time in milliseconds, and the share branch later
            // looks up its path by that value.
            if (TextUtils.isEmpty(title)) {
                title = System.currentTimeMillis().toString()
            }
            // Written without an extension; saveFile adds ".docx" only to the public copy's name.
            val outputPath = "${PathUtils.getExternalAppDownloadPath()}/$title";

            val document = XWPFDocument()
            val doc = Jsoup.parse(html)
            val body = doc.body()
            parseElementToWord(body, document)

            try {
                // The outer use closes the document after it has been written and the stream
                // closed.
                document.use { FileOutputStream(File(outputPath)).use { out -> document.write(out) } }
                saveFile(File(outputPath), share)
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    dismissDialog()
                    ToastUtil.showCenter(if (share) "文档分享失败,请重试" else "处理失败,请重试!")
                }

            }
        }

    }

    /**
     * Puts all content into one paragraph. Each direct child element of body adds a
     * carriage-return run followed by a text run. Bare text nodes are skipped, and nested markup
     * is flattened by text(). For example, <h3>A</h3><p>B</p> gives a break, bold 16-point "A", a
     * break, "B", with spacingAfter ending at 150.
     */
    fun parseElementToWord(element: Element, document: XWPFDocument) {
        val paragraph: XWPFParagraph = document.createParagraph()
        for (node in element.childNodes()) {
            if (node is Element) {
                when (node.tagName()) {

                    "p" -> {
                        val runTop: XWPFRun = paragraph.createRun()
                        runTop.addCarriageReturn()
                        // spacingAfter belongs to the whole paragraph, so each element overwrites
                        // it and the last element's value is the one kept.
                        paragraph.spacingAfter = 150
                        val run: XWPFRun = paragraph.createRun()
                        run.setText(node.text())
                    }

                    "strong" -> {
                        val runTop: XWPFRun = paragraph.createRun()
                        runTop.addCarriageReturn()
                        paragraph.spacingAfter = 150
                        val run: XWPFRun = paragraph.createRun()
                        run.setBold(true)
                        run.setText(node.text())
                    }

                    "ul", "ol" -> {
                        // 列表类型的标签，遍历子节点并为每个li添加项目符号
                        for (li in node.children()) {
                            // One line per child of the list, prefixed with a bullet; a list
                            // nested inside an item is flattened into that item's text.
                            val runTop: XWPFRun = paragraph.createRun()
                            runTop.addCarriageReturn()
                            paragraph.spacingAfter = 50
                            val listItemRun: XWPFRun = paragraph.createRun()
                            listItemRun.setText("• " + li.text()) // 这里简化为使用点号
                        }
                    }

                    "h3", "h4" -> { // 标题标签，根据级别调整文本大小
                        val runTop: XWPFRun = paragraph.createRun()
                        runTop.addCarriageReturn()
                        paragraph.spacingAfter = 200
                        val run: XWPFRun = paragraph.createRun()
                        run.setBold(true)
                        // h3 gets 16-point text and h4 gets 14-point; other heading levels go to
                        // the default branch.
                        val size = when (node.tagName()) {
                            "h3" -> 16
                            else -> 14
                        }
                        run.fontSize = size
                        run.setText(node.text())
                    }

                    else -> {
                        // 默认处理段落或其他文本类标签
                        val runTop: XWPFRun = paragraph.createRun()
                        // Any other tag, including h1 and h2, is added as plain text with 100
                        // spacing.
                        runTop.addCarriageReturn()
                        paragraph.spacingAfter = 100
                        val run: XWPFRun = paragraph.createRun()
                        run.setText(node.text())
                    }
                }
            }
        }
    }


}
