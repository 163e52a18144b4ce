/*
 * Shows each child row as a cover image plus a title. Image loading is passed to GlideUtil, and
 * the row layout is inflated through view binding.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.ImageTextChildRow
import com.renvito.databinding.ItemImageTxtChildBinding
import com.renvito.util.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter

class ImageTxtChildAdapter : BaseQuickAdapter<ImageTextChildRow, ImageTxtChildAdapter.ImageTxtChildVH>() {
    override fun onBindViewHolder(holder: ImageTxtChildVH, position: Int, item: ImageTextChildRow?) {
        // The cover value is passed as it is, possibly null, together with this holder's ivImage.
        // How a missing cover is handled therefore depends on GlideUtil.
        GlideUtil.loadImage(item?.cover, holder.binding.ivImage)
        holder.binding.tvName.text = item?.title
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ImageTxtChildVH {
        return ImageTxtChildVH(parent)
    }

    class ImageTxtChildVH(
        parent: ViewGroup,
        val binding: ItemImageTxtChildBinding = ItemImageTxtChildBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
