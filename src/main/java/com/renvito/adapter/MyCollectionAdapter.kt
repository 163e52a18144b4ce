/*
 * Shows a mixed list of collected items in one RecyclerView and picks one of two row layouts for
 * each item. The view-type callback reads each row's dataTyped: only the exact value "ARTICLE"
 * maps to the composition-content layout, and any other value, null included, maps to the PPT card
 * layout. Each registered type inflates its own binding into a holder that just keeps it, and its
 * onBind fills that binding. The same gsCover field serves as an image source for PPT rows but as
 * HTML body text for article rows.
 */
package com.renvito.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.SearchKejianRow
import com.renvito.databinding.ItemCompositionContentBinding
import com.renvito.databinding.ItemPptCollectionBinding
import com.renvito.util.GlideUtil
import com.chad.library.adapter.base.BaseMultiItemAdapter

class MyCollectionAdapter: BaseMultiItemAdapter<SearchKejianRow>() {

    init {
        // PPT rows put the cover into ivImage and gsName into tvName; a null item passes null to
        // both.
        addItemType(TYPE_PPT,object : OnMultiItemAdapterListener<SearchKejianRow, ItemPptCollection> {
            override fun onBind(
                holder: ItemPptCollection,
                position: Int,
                item: SearchKejianRow?
            ) {
                GlideUtil.loadImage(item?.gsCover,holder.binding.ivImage)
                holder.binding.tvName.text = item?.gsName
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemPptCollection {
                var binding = ItemPptCollectionBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemPptCollection(binding)
            }
        }).addItemType(TYPE_ARTICLE,object : OnMultiItemAdapterListener<SearchKejianRow, ItemCompositionContent> {
            override fun onBind(
                holder: ItemCompositionContent,
                position: Int,
                item: SearchKejianRow?
            ) {
                holder.binding.tvTitle.text = item?.gsName
                // gsCover is parsed as HTML here, so its tags become styled text, and the flag
                // ends each div block with a single line break.
                holder.binding.tvContent.text = Html.fromHtml(item?.gsCover,Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                holder.binding.tvGrade.text = item?.typeName
                // These four views are hidden on every bind, so no recycled article holder ever
                // shows them in this list.
                holder.binding.tvCollection.visibility = View.GONE
                holder.binding.tvTime.visibility = View.GONE
                holder.binding.tvTxtSize.visibility = View.GONE
                holder.binding.ivCollect.visibility = View.GONE
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemCompositionContent {
                var binding = ItemCompositionContentBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemCompositionContent(binding)
            }
        })
            .onItemViewType { position: Int, list: List<SearchKejianRow> ->
            // articles use the composition layout, everything else the PPT layout
            if(list[position].dataTyped == "ARTICLE") TYPE_ARTICLE else TYPE_PPT
        }
    }
    class ItemPptCollection(val binding: ItemPptCollectionBinding):RecyclerView.ViewHolder(binding.root)
    class ItemCompositionContent(val binding: ItemCompositionContentBinding):RecyclerView.ViewHolder(binding.root)
    companion object {
        /**
         * The two ids only need to differ; onItemViewType returns one of them for every position.
         */
        private const val TYPE_PPT = 1
        private const val TYPE_ARTICLE = 2
    }
}
