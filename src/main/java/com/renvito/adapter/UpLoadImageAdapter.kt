/*
 * Shows slots for images to upload. A null or empty string is an add slot that shows the upload
 * icon, and any other string is loaded as an image. A delete icon shows only on filled slots while
 * deletion is on, and setIsdelete rebinds every row so the icons follow the new setting.
 */
package com.renvito.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.renvito.R
import com.renvito.util.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class UpLoadImageAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * Starts true, so filled slots show delete icons until setIsdelete(false) is called.
     */
    private var isDelete = true
    fun setIsdelete(isDelete: Boolean){
        this.isDelete = isDelete
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
        val isNullOrEmpty = item.isNullOrEmpty()
        if (isNullOrEmpty){
            ivCover.setImageResource(R.mipmap.icon_upload)
        }else{
            GlideUtil.loadImage(item,ivCover)
        }
        // INVISIBLE keeps the icon's space, so a slot's layout stays the same whether or not
        // deletion is allowed.
        if (isDelete){
            if (isNullOrEmpty)
                ivDelete.visibility = ImageView.INVISIBLE
            else
                ivDelete.visibility = ImageView.VISIBLE
        }else{
            ivDelete.visibility = ImageView.INVISIBLE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // The holder inflates item_upload_image, which must contain both iv_cover and iv_delete
        // for the lookups in onBindViewHolder.
        return QuickViewHolder(R.layout.item_upload_image, parent)
    }
}
