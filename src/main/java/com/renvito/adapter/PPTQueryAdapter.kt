/*
 * Shows PPT search results as a list of cover images with names, one holder type and one layout
 * for every item.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.SearchKejianRow
import com.renvito.databinding.ItemPptQueryBinding
import com.renvito.util.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter

class PPTQueryAdapter : BaseQuickAdapter<SearchKejianRow, PPTQueryAdapter.PPTQueryVH>() {

    override fun onBindViewHolder(
        holder: PPTQueryVH,
        position: Int,
        item: SearchKejianRow?
    ) {
        GlideUtil.loadImage(item?.gsCover,holder.binding.ivImage)
        // If the item or its gsName is null, toString still yields the text "null", and that text
        // is what tvName shows.
        holder.binding.tvName.text = item?.gsName.toString()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): PPTQueryVH {
        return PPTQueryVH(parent)
    }

    /**
     * The default argument inflates the row against parent without attaching it, and the
     * RecyclerView attaches it later.
     */
    class PPTQueryVH(parent: ViewGroup, var binding: ItemPptQueryBinding = ItemPptQueryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)) :RecyclerView.ViewHolder(binding.root)
}
