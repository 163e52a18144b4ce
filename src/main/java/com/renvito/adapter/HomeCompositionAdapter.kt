/*
 * Lists compositions, each with a running number, a title and HTML-formatted body text. Rows are
 * inflated through view binding in the adapter's own holder class.
 */
package com.renvito.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.HomeCompositionData
import com.renvito.databinding.ItemHomeCompositionBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeCompositionAdapter :
    BaseQuickAdapter<HomeCompositionData, HomeCompositionAdapter.HomeCompositionVH>() {
    override fun onBindViewHolder(holder: HomeCompositionVH, position: Int, item: HomeCompositionData?) {
        // The number comes from the adapter position, so position 0 shows "1". It is set even when
        // the item is null, while the title and content are updated only for a non-null item.
        holder.binding.tvIndex.text = "${position + 1}"
        item?.let {
            holder.binding.tvTitle.text = it.title
            holder.binding.tvContent.text = Html.fromHtml(it.content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): HomeCompositionVH {
        return HomeCompositionVH(parent)
    }

    class HomeCompositionVH(
        parent: ViewGroup,
        var binding: ItemHomeCompositionBinding = ItemHomeCompositionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
