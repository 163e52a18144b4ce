/*
 * Shows search type labels as text rows split by divider lines and hides the divider under the
 * last row.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.databinding.ItemSearchTypeBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class SearchTypeAdapter : BaseQuickAdapter<String,SearchTypeAdapter.SearchTypeVH>() {

    override fun onBindViewHolder(holder: SearchTypeVH, position: Int, item: String?) {
        holder.binding.tvType.text = item
        // Visibility is set in both branches because holders are recycled; with four items, only
        // position 3 hides vLine.
        if (position== items.size - 1){
            holder.binding.vLine.visibility = View.GONE
        }else{
            holder.binding.vLine.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SearchTypeVH {
       return SearchTypeVH(parent)
    }

    /**
     * The binding parameter defaults to a fresh inflation against parent, so each created holder
     * gets its own row.
     */
    class SearchTypeVH(var parent: ViewGroup, var binding: ItemSearchTypeBinding = ItemSearchTypeBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
