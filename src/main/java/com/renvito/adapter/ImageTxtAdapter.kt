/*
 * Binds each category entry's type name into a single title view. The view-binding holder inflates
 * the row against the parent without attaching it, so RecyclerView can attach it itself.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.ImageTextPrentData
import com.renvito.databinding.ItemImageTxtBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class ImageTxtAdapter : BaseQuickAdapter<ImageTextPrentData, ImageTxtAdapter.ImageTxtVH>() {
    override fun onBindViewHolder(holder: ImageTxtVH, position: Int, item: ImageTextPrentData?) {
        // A null item gives null text, which the TextView shows as empty.
        holder.binding.tvTitle.text = item?.typeName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ImageTxtVH {
        return ImageTxtVH(parent)
    }

    class ImageTxtVH(
        parent: ViewGroup,
        var binding: ItemImageTxtBinding = ItemImageTxtBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
