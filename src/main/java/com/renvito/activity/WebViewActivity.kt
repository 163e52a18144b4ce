/*
 * Shows a web page inside the app under a title bar. Callers start it through openActivity, which
 * passes the URL and title as intent extras. BaseActivity takes the view from getLayout, then
 * initData reads the extras, wires the back button and calls init. init sets up the WebView and
 * loads the URL, showing a dialog that the WebViewClient closes when the page finishes. Settings
 * are written twice, and the later writes in the loading branch win.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renvito.base.BaseActivity
import com.renvito.databinding.ActivityWebviewBinding
import com.blankj.utilcode.util.ActivityUtils
import java.net.MalformedURLException
import java.net.URL

class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebviewBinding
    /**
     * An empty value means nothing is loaded and no dialog is shown, because init only acts when
     * url is non-empty.
     */
    private var url: String = ""
    private var title: String = ""

    override fun getLayout(): View {
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The keys "url" and "title" must match the ones written by openActivity.
        url = intent.getStringExtra("url").toString()
        title = intent.getStringExtra("title").toString()
        binding.top.tvTitle.text = title
        binding.top.ivBack.setOnClickListener {
            finish()
        }
        setBarTop(binding.top.rlTitle)
        init()
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                dismissDialog()
            }
        }
    }


    private fun init() {
        binding.web.setBackgroundColor(Color.TRANSPARENT)
        // Remote inspection of page contents is turned on only when the app is built debuggable.
        // This setting is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        val webSettings: WebSettings = binding.web.getSettings()
        webSettings.domStorageEnabled= true
        webSettings.defaultTextEncodingName = "UTF-8"//设置字符编码
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess= true
        webSettings.allowFileAccess= true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)  //支持屏幕缩放
        webSettings.displayZoomControls= false  //不显示webview缩放按钮
        // Overrides from here on replace the earlier values. For example, loadWithOverviewMode
        // ends as false, database storage is off and pages bypass the cache.
        if (url != "") {
            //显示对话框
            showDialog("")
            binding.web.settings.loadWithOverviewMode = true
            webSettings.setDatabaseEnabled(false)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            // 开启本地DOM存储
            webSettings.setDomStorageEnabled(true)
            webSettings.defaultTextEncodingName = "utf-8"//设置编码格式
            webSettings.setAllowFileAccess(true)
            webSettings.setBuiltInZoomControls(false)
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.useWideViewPort = true//支持viewport
            webSettings.loadWithOverviewMode = false
            webSettings.defaultZoom = WebSettings.ZoomDensity.FAR
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            // Each load comes from the network rather than the HTTP cache, so pages always show
            // current content.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.setSupportZoom(true)
            webSettings.setDisplayZoomControls(false)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            try {
                // Parsing checks only the URL syntax. A malformed string throws, so the load call
                // is skipped and the exception is printed.
                val httpUrl: URL = URL(url)
                // 加载url
                binding.web.loadUrl(httpUrl.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }


    companion object {
        /**
         * The context serves only to build the intent, and ActivityUtils starts the activity.
         */
        fun openActivity(context: Context, url: String,title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            ActivityUtils.startActivity(intent)
        }
    }

}
