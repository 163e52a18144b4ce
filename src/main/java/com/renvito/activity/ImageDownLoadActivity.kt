/*
 * Shows a remote image taken from the "url" intent extra and saves it to the device on request.
 * The download button first asks for the image permission, then fetches the image again as a
 * Bitmap through HttpUtil and hands it to GeneratorUtil.saveBitmap. A failed download shows a
 * toast; a denied permission does nothing.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.renvito.base.BaseActivity
import com.renvito.databinding.ActivityImageDownloadBinding
import com.renvito.interfa.PermissionCallBack
import com.renvito.util.GeneratorUtil
import com.renvito.util.GlideUtil
import com.renvito.util.HttpUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils

class ImageDownLoadActivity : BaseActivity() {
    private var binding: ActivityImageDownloadBinding? = null

    override fun getLayout(): View {
        binding = ActivityImageDownloadBinding.inflate(getLayoutInflater())
        return binding!!.getRoot()
    }

    var url = ""
    override fun initData() {
        setBarTop(binding!!.title.rlTitle)
        // If the extra is missing, toString on null yields the text "null", which is then used as
        // the url.
        url = intent.getStringExtra("url").toString()
        binding!!.title.tvTitle.text = "图片下载"
        GlideUtil.loadImageDistance(url,binding!!.ivImage)
        binding!!.title.ivBack.setOnClickListener {
            finish()
        }
        binding!!.tvDown.setOnClickListener {
            setPermissionDesc("该权限仅用于保存下载的图片到本地")
            requestPermission(object : PermissionCallBack {
                override fun success() {
                    HttpUtil.getImage(url, null, object : HttpUtil.BitmapImageListener {
                        override fun onSuccess(bitmap: Bitmap) {
                            GeneratorUtil.saveBitmap(bitmap)
                        }

                        override fun onError(error: String?) {
                            ToastUtil.showCenter("下载失败")
                        }

                    })
                }

                override fun fail() {

                }
            }, "android.permission.READ_MEDIA_IMAGES")

        }
    }


    companion object {
        /**
         * Stores url under the "url" key that initData reads.
         */
        fun openActivity(context: Context, url: String) {
            val intent = Intent(context, ImageDownLoadActivity::class.java)
            intent.putExtra("url", url)
            ActivityUtils.startActivity(intent)
        }
    }

}
