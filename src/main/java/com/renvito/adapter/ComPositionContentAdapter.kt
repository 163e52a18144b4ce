/*
 * Renders a list of composition entries as cards showing title, HTML content, type name,
 * collection count, creation time and character count. Each holder inflates its own binding, and
 * onBindViewHolder copies fields from CompositionContentListRow into it.
 */
package com.renvito.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.CompositionContentListRow
import com.renvito.databinding.ItemCompositionContentBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class ComPositionContentAdapter: BaseQuickAdapter<CompositionContentListRow, ComPositionContentAdapter.ComPositionContentVH>() {
    class ComPositionContentVH(parent: ViewGroup, var binding: ItemCompositionContentBinding = ItemCompositionContentBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ComPositionContentVH, position: Int, item: CompositionContentListRow?) {

        holder.binding.tvTitle.text= item?.title
        /**
         * The content field is parsed as HTML, and with FROM_HTML_SEPARATOR_LINE_BREAK_DIV each
         * div is separated from the next by a single line break rather than a blank line.
         */
        holder.binding.tvContent.text= Html.fromHtml(item?.content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
        holder.binding.tvGrade.text= item?.typeName
        holder.binding.tvCollection.text= item?.tuckNum.toString()
        holder.binding.tvTime.text= item?.createTime.toString()
        /**
         * The count is shown with a character suffix, so a conNum of 600 displays as "600字".
         */
        holder.binding.tvTxtSize.text= item?.conNum.toString()+"字"

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ComPositionContentVH {
        return ComPositionContentVH(parent)
    }
}
