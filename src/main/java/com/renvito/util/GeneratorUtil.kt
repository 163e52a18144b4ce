/*
 * Turns views into bitmaps and writes bitmaps as JPEGs into the shared image collection through
 * MediaStore. Scroll-view capture sums the child heights so the whole scrollable content is drawn
 * onto a white canvas, while plain-view capture copies the view's drawing cache. The get variants
 * hand the bitmap back to the caller. getBitmapByView and saveViewBitmap pass it straight to
 * saveBitmap, which reports the result with centered toasts instead of a return value.
 */
package com.renvito.util

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.core.widget.NestedScrollView
import com.renvito.R
import com.renvito.base.appContext
import java.io.IOException

object GeneratorUtil {

    /**
     * Any exception, including a null scrollView hitting !!, leaves bitmap null, so the failure
     * toast shows instead of a save.
     */
    fun getBitmapByView(scrollView: NestedScrollView?) {
        //将手机的ScrollView截长图Bitmap----
        ////循环遍历，获取到实际的高度（每一个item的高度累加）
        var bitmap: Bitmap? = null
        try {
            var h: Int
            val childCount = scrollView!!.getChildCount()
            h = 0
            // The height is the sum of the child heights, so content below the visible area is
            // captured too. For example, children of 1200 and 800 px give a 2000 px tall bitmap.
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i)!!.height
                //adds heights of all children in the scrollView

            }
            // A zero width or height makes createBitmap throw, which the catch turns into the
            // failure path.
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            // RGB_565 stores no alpha, so this white fill is what shows behind transparent parts
            // of the content.
            canvas.drawColor(Color.WHITE)
            scrollView.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (bitmap != null) {
            saveBitmap(bitmap)
        } else {
            ToastUtil.showCenter("图片生成失败")
        }

    }

    /**
     * Same capture as getBitmapByView, but it returns the bitmap, or null after the failure toast,
     * and leaves saving to the caller.
     */
    fun getBitmap(scrollView: NestedScrollView?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            var h: Int
            val childCount = scrollView!!.getChildCount()
            h = 0
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i)!!.height
                //adds heights of all children in the scrollView

            }
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            scrollView.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showCenter("图片生成失败")
        }

        return bitmap
    }


    /**
     * 保存指定区域的view内容为bitmap
     */
    fun saveViewBitmap(view: View?) {

        // Captures only what the view draws at its own size. With a null view every call is
        // skipped, bitmap stays null and the failure toast shows.
        var bitmap: Bitmap? = null

        try {
            // The drawing cache must be enabled before getDrawingCache returns a bitmap. The white
            // background fills the regions the view leaves transparent.
            view?.setDrawingCacheEnabled(true)
            view?.setDrawingCacheBackgroundColor(Color.WHITE)
            bitmap = view?.getDrawingCache()
            // 复制失败时保留绘制缓存本身
            bitmap = bitmap?.let {  Bitmap.createBitmap(it) }

            // The copy made above keeps the image apart from the cache, which disabling caching
            // may discard.
            view?.setDrawingCacheEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (bitmap != null) {
            saveBitmap(bitmap)
        } else {
            ToastUtil.showCenter("图片生成失败")
        }

    }


    /**
     * 获取指定区域的view内容为bitmap
     */
    fun getViewBitmap(view: View?): Bitmap? {

        // Same capture as saveViewBitmap, but it returns the copy. On failure it returns null
        // without any toast.
        var bitmap: Bitmap? = null

        try {
            view?.setDrawingCacheEnabled(true)
            view?.setDrawingCacheBackgroundColor(Color.WHITE)
            bitmap = view?.getDrawingCache()
            // 复制失败时保留绘制缓存本身
            bitmap = bitmap?.let {  Bitmap.createBitmap(it) }

            view?.setDrawingCacheEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap

    }

    /**
     * 存储图片到相册
     */
    fun saveBitmap(bitmap: Bitmap) {
        // The display name is the current millisecond timestamp, and the description appends a
        // second timestamp to the app name.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString())
        values.put(MediaStore.Images.Media.DESCRIPTION, appContext.resources.getString(R.string.app_name) + System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // insert creates the MediaStore entry and returns its content URI. If it returns null,
        // nothing is written and the failure toast shows.
        val uri = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            try {
                val opt = appContext .getContentResolver().openOutputStream(uri)
                if (opt != null) {
                    // Quality 100 is the highest JPEG quality, matching the image/jpeg MIME type
                    // set above.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, opt)
                    opt.close()
                    ToastUtil.showCenter("保存到相册成功")
                } else {
                    ToastUtil.showCenter("保存失败")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtil.showCenter("保存失败")
            }
        } else {
            ToastUtil.showCenter("保存失败")
        }
    }

    /**
     * 存储图片到相册，名称为空时使用当前时间
     */
    fun saveBitmap(bitmap: Bitmap,imageName:String?) {
        // A null or empty imageName falls back to the current millisecond timestamp, so "" becomes
        // a timestamp string. Any other name is used unchanged as the display name.
        var fileName = imageName
        if(fileName.isNullOrEmpty()){
            fileName = System.currentTimeMillis().toString()
        }
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.DESCRIPTION, appContext.resources.getString(R.string.app_name) + System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val uri = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            try {
                val opt = appContext .getContentResolver().openOutputStream(uri)
                if (opt != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, opt)
                    opt.close()
                    ToastUtil.showCenter("保存到相册成功")
                } else {
                    ToastUtil.showCenter("保存失败")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtil.showCenter("保存失败")
            }
        } else {
            ToastUtil.showCenter("保存失败")
        }
    }


}
