/*
 * Shows one image-text article: it fetches the article by id, sets the title and cover image, and
 * renders the HTML content in a WebView. initData configures the WebView in init before getDetail
 * runs, so the handler that dismisses the loading dialog and the "Android" JavaScript bridge are
 * in place when the page loads. The wrapper page fits images to the screen width. Clicking any img
 * element sends its src through the bridge to ReceiveImageUrl, which opens ImageDownLoadActivity.
 * Tapping the cover image opens the same screen with the cover URL.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renvito.base.BaseActivity
import com.renvito.bean.ImageTxtDetailBean
import com.renvito.databinding.ActivityImageTxtDetailBinding
import com.renvito.util.GlideUtil
import com.renvito.util.HttpUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import java.net.MalformedURLException

class ImageTxtDetailActivity : BaseActivity() {
    companion object{
        /**
         * initData reads articleId back and uses 0 when the extra is absent.
         */
        fun openActivity(context: Context,articleId:Int){
            val intent = Intent(context, ImageTxtDetailActivity::class.java)
            intent.putExtra("articleId",articleId)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun getLayout(): View {
        binding = ActivityImageTxtDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    private var articleId = 0//文章id
    private lateinit var binding:ActivityImageTxtDetailBinding
    /**
     * Cover URL from the last successful detail response; it stays empty until then.
     */
    private var imageUrl = ""

    override fun initData() {
        articleId = intent.getIntExtra("articleId",0)

        setBarTop(binding.top.rlTitle)
        binding.top.tvTitle.text = "详情"
        binding.top.ivBack.setOnClickListener{ finish() }

        binding.ivImage.setOnClickListener {
            imageUrl?.let { it1 -> ImageDownLoadActivity.openActivity(this, it1) }
        }

        init()
        getDetail()
    }

    private fun getDetail(){
        HttpUtil.get("my/imgtext/${articleId}", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, ImageTxtDetailBean::class.java)
                // Only a parsed bean with code 200 updates the screen; any other response leaves
                // the screen unchanged.
                if (bean != null && bean.code == 200) {
                    imageUrl = bean.data.cover
                    binding.tvImageTxtTitle.text = bean.data.title
                    GlideUtil.loadImage(imageUrl,binding.ivImage)
                    // The dialog is shown before loading and is dismissed by onPageFinished in the
                    // WebViewClient set up in init.
                    try {
                        // 显示加载进度
                        showDialog("")

                        // Wraps the article body in a page whose viewport meta tag and img rule
                        // keep images within the device width. Its click handler forwards the src
                        // of a clicked image to window.Android, the name the bridge is registered
                        // under in init.
                        val html = """
 <html>
    <head>
    <meta name="viewport" content="width=device-width, initial-scale=1.0, minimum-scale=1.0">
    <style>
    body {
           overflow: hidden; 
         }
        img { max-width: 100%; height: auto; }
    </style>
     <script type="text/javascript">
        document.addEventListener("DOMContentLoaded", function() {
               document.onclick = function(event) {
    if (event.target.tagName === "IMG") {
        var imgUrl = event.target.src;
        window.Android.receiveImageUrl(imgUrl); // 调用 Android 方法
    }
};
        });
    </script>
    </head>
    <body>
        ${bean.data.content.trim()}
    </body>
    </html>
""".trimIndent()
                        // Loads the built string directly as UTF-8 HTML instead of fetching a URL.
                        binding.web.loadDataWithBaseURL(null,html,"text/html","UTF-8",null)
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                    }
                }
            }

            // Failures are ignored, so the title, image and web content stay empty.
            override fun onError(error: String?) {

            }
        })
    }

    private fun init(){
        binding.web.webViewClient = object: WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                // Hides the dialog shown in getDetail once the content finishes loading.
                dismissDialog()
            }
        }
        binding.web.webChromeClient =object : WebChromeClient() {

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                // 处理 JavaScript alert 事件
                result.confirm()
                // Returning true after confirm tells the WebView the alert is handled, so no
                // dialog appears and the page script continues.
                return true
            }

            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                // 处理来自网页的console日志
            }
        }
        binding.web.setBackgroundColor(Color.TRANSPARENT) //背景
        WebView.setWebContentsDebuggingEnabled(true);
        binding.web.settings.apply {
            domStorageEnabled = true //DOM storage API 是否可用
            defaultTextEncodingName = "UTF-8" //设置编码格式
            javaScriptEnabled = true
            allowContentAccess = true // 是否可访问Content Provider的资源
            allowFileAccess = true    // 是否可访问本地文件
            //脚本是否允许自动打开弹窗
            javaScriptCanOpenWindowsAutomatically = true
            displayZoomControls = true
            // 支持本地缓存
            databaseEnabled = true //开启数据缓存
            domStorageEnabled = true //设置缓存
            defaultTextEncodingName = "utf-8"
            allowFileAccess = true
            builtInZoomControls = false //隐藏webView缩放按钮
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //单列布局适应手机屏幕
            setDefaultZoom(WebSettings.ZoomDensity.FAR);
            setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染优先级
            setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
            setSupportZoom(true)
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            useWideViewPort = true // 支持viewport
            loadWithOverviewMode = true // 是否使用预览模式加载界面。
        }

        binding.web.isVerticalScrollBarEnabled = true
        binding.web.isHorizontalScrollBarEnabled = true
        // Exposes ReceiveImageUrl to page scripts as window.Android; the page's click handler can
        // only reach it because JavaScript is enabled above.
        binding.web.addJavascriptInterface(ReceiveImageUrl(), "Android")
    }

    inner class ReceiveImageUrl {
        @JavascriptInterface
        fun receiveImageUrl(url: String) {
            // The WebView calls bridge methods on a background thread, so starting the activity is
            // posted to the UI thread.
            runOnUiThread {
                // 在主线程中处理图片URL
                ImageDownLoadActivity.openActivity(this@ImageTxtDetailActivity,url)
            }
        }
    }



}
