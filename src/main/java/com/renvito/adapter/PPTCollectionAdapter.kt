/*
 * Shows collected PPT entries in one layout, each row a cover image with a name, using the same
 * binding as the PPT rows of the mixed collection list.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.SearchKejianRow
import com.renvito.databinding.ItemPptCollectionBinding
import com.renvito.util.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter

class PPTCollectionAdapter : BaseQuickAdapter<SearchKejianRow, PPTCollectionAdapter.PPTCollectionVH>() {

    override fun onBindViewHolder(
        holder: PPTCollectionVH,
        position: Int,
        item: SearchKejianRow?
    ) {
        // Both values are read through item?, so a null item leaves the image call and the name
        // with null.
        GlideUtil.loadImage(item?.gsCover,holder.binding.ivImage)
        holder.binding.tvName.text = item?.gsName
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PPTCollectionVH {
        return PPTCollectionVH(parent)
    }
    /**
     * The binding parameter defaults to a fresh inflation against parent without attaching it, so
     * each holder made in onCreateViewHolder owns its own row view.
     */
    class PPTCollectionVH(parent: ViewGroup, var binding: ItemPptCollectionBinding = ItemPptCollectionBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
