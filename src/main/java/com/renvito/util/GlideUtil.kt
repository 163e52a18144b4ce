/*
 * Static helpers that load images into ImageViews through Glide. Every request is bound to the
 * application context rather than to an Activity or Fragment. Overloads take a Bitmap, a resource
 * id or a URL string; the rounded variants center-crop first, then round all four corners by a
 * radius given in dp. URL variants make no request on null or empty input, except the avatar
 * loader, which falls back to a bundled icon. One variant resizes the view to the app's screen
 * width, keeping the bitmap's aspect ratio.
 */
package com.renvito.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.renvito.R
import com.renvito.base.appContext
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GlideUtil {
    companion object{
        /**
         * The radius is in dp and is converted to pixels, e.g. 8 becomes 16 px at density 2.0.
         * CenterCrop runs before rounding, so the corners are cut on the cropped frame, and the
         * margin of 0 places the rounding at the image edge.
         */
        fun loadImageWithRoundedCorners(image: Bitmap, imageView: ImageView, cornerRadius: Int) {
            Glide.with(appContext)
                .load(image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dp2px(cornerRadius.toFloat()), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
        }
        fun loadImageWithRoundedCorners(resId: Int, imageView: ImageView, cornerRadius: Int) {
            Glide.with(appContext)
                .load(resId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dp2px(cornerRadius.toFloat()), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
        }
        /**
         * A null or empty URL makes no request, so whatever the view already shows stays there.
         */
        fun loadImageWithRoundedCorners(imageUrl: String?, imageView: ImageView, cornerRadius: Int) {
            if (!imageUrl.isNullOrEmpty()){
                Glide.with(appContext)
                    .load(imageUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dp2px(cornerRadius.toFloat()), 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(imageView);
            }

        }
        fun loadImage(imageUrl: String?, imageView: ImageView) {
            if (!imageUrl.isNullOrEmpty()){
                Glide.with(appContext)
                    .load(imageUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }

        }

        fun loadHeadImage(imageUrl: String?, imageView: ImageView) {
            // The literal text "null" is also treated as missing. Both branches set the bundled
            // icon as placeholder, so it shows while a URL downloads.
            if (imageUrl.isNullOrEmpty() || imageUrl=="null"){
                Glide.with(appContext)
                    .load(R.mipmap.icon_avatar)
                    .placeholder(R.mipmap.icon_avatar)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }else{
                Glide.with(appContext)
                    .load(imageUrl)
                    .placeholder(R.mipmap.icon_avatar)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }

        }
        /**
         * A null id falls back to the default avatar; any other id is loaded unchanged.
         */
        fun loadHeadImage(resId: Int?, imageView: ImageView) {
            if (resId==null){
                Glide.with(appContext)
                    .load(R.mipmap.icon_avatar)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }else{
                Glide.with(appContext)
                    .load(resId)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }

        }
        /**
         * No cache options are set here, so Glide's defaults apply.
         */
        fun loadImage(resId: Int, imageView: ImageView) {
            Glide.with(appContext)
                .load(resId)
                .into(imageView)
        }
        fun loadImage(image: Bitmap, imageView: ImageView) {
            Glide.with(appContext)
                .load(image)
                .into(imageView)
        }

        fun loadImageDistance( imageUrl: String, imageView: ImageView) {
            Glide.with(appContext)
                .asBitmap()  // 强制按照 Bitmap 解码
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // Worked example: a 1200x800 bitmap gives a ratio of 1.5; on a 1080 px wide
                    // screen the view becomes 1080x720.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val imageWidth = resource.width
                        val imageHeight = resource.height
                        val ratio = imageWidth.toFloat() / imageHeight.toFloat()
                        // Posting defers the resize to the view's message queue. The layoutParams
                        // are used without a null check, so the view needs params by the time this
                        // runs.
                        imageView.post {
                            val layoutParams = imageView.layoutParams
                            layoutParams.width = ScreenUtils.getAppScreenWidth()
                            // keep the bitmap's aspect ratio: height = width / (width / height)
                            layoutParams.height = (layoutParams.width / ratio).toInt()
                            imageView.layoutParams = layoutParams
                            // The bitmap is set directly instead of through Glide's
                            // into(imageView), so the view's own scaleType decides how it fits the
                            // resized bounds.
                            imageView.setImageBitmap(resource)
                        }
                    }
                    // Left empty, so nothing is removed from the view when Glide clears this
                    // target.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
}
