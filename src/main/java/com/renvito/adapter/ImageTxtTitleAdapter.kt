/*
 * Draws a list of type titles where one index gets a drawable background and bold text, and every
 * other row stays plain. The index is public and can also be set through setSelect. Neither path
 * rebinds anything, so the caller must refresh the rows for the change to appear.
 */
package com.renvito.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.bean.ImageTextTypeData
import com.renvito.databinding.ItemImageTitleTxtBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class ImageTxtTitleAdapter : BaseQuickAdapter<ImageTextTypeData, ImageTxtTitleAdapter.ImageTxtTitleVH>() {
    /**
     * Defaults to 0, so the first title is marked until this is changed.
     */
    var selectedPosition = 0

    fun setSelect(position: Int) {
        this.selectedPosition = position
    }

    override fun onBindViewHolder(holder: ImageTxtTitleVH, position: Int, item: ImageTextTypeData?) {
        if (selectedPosition == position) {
            holder.binding.tvTitle.setBackgroundResource(R.drawable.main_item_bg_8)
            holder.binding.tvTitle.setTypeface(null, Typeface.BOLD)
        } else {
            // Resource 0 removes the background, which clears any highlight a recycled holder
            // still carries from a selected row.
            holder.binding.tvTitle.setBackgroundResource(0)
            holder.binding.tvTitle.setTypeface(null, Typeface.NORMAL)
        }
        holder.binding.tvTitle.text = "${item?.typeName}"
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ImageTxtTitleVH {
        return ImageTxtTitleVH(parent)
    }

    class ImageTxtTitleVH(
        parent: ViewGroup,
        val binding: ItemImageTitleTxtBinding = ItemImageTitleTxtBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
