/*
 * Shows a full-width bottom dialog holding a WebView that renders a bundled HTML agreement page;
 * the close icon and the agree text both just dismiss it. initData sizes and places the window,
 * wires the two buttons, and then calls init, which configures the WebView and loads the page from
 * the app assets.
 */
package com.renvito.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import com.renvito.base.BaseBottomDialog
import com.renvito.databinding.DialogVipPricyBinding

import java.net.MalformedURLException

class VipPricyDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var binding: DialogVipPricyBinding
    override fun getLayout(): View {
        binding = DialogVipPricyBinding.inflate(layoutInflater)
        return binding.root
    }
    companion object {
        fun show(context: Context) {
            VipPricyDialog(context).show()
        }
    }
    override fun initData() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvAgree.setOnClickListener { dismiss() }
        init()
    }
    private fun init(){
        binding.web.setBackgroundColor(Color.TRANSPARENT)
        // This is a static switch, so it affects every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(true)
        // Several settings below are assigned more than once, and the last assignment wins; for
        // example, loadWithOverviewMode ends false because its final write is false.
        val webSetting= binding.web.settings
        webSetting.domStorageEnabled = true
        webSetting.defaultTextEncodingName = "UTF-8";
        webSetting.javaScriptEnabled = true; //设置支持JavaScript
        webSetting.allowContentAccess = true; // 是否可访问Content Provider的资源，默认值 true
        webSetting.allowFileAccess = true;    // 是否可访问本地文件，默认值 true
        webSetting.javaScriptCanOpenWindowsAutomatically = true; // 支持通过JS打开新窗口
        webSetting.loadWithOverviewMode = true; // 缩放至屏幕的大小
        webSetting.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        webSetting.displayZoomControls = false; // 隐藏原生的缩放控件
        binding.web.settings.loadWithOverviewMode=true
        webSetting.databaseEnabled = false
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.domStorageEnabled = true
        webSetting.defaultTextEncodingName = "utf-8"
        webSetting.allowFileAccess = true
        webSetting.builtInZoomControls = false
        // Single-column layout with a wide viewport lets the page's viewport tag control width
        // while text reflows to fit the screen.
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = false
        webSetting.defaultZoom = WebSettings.ZoomDensity.FAR
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Each load bypasses the cache, so the page is read again every time the dialog opens.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        webSetting.setSupportZoom(true)
        webSetting.displayZoomControls = false
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        try {
            binding.web.loadUrl("file:///android_asset/vip_xieyi.html")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

    }
}
