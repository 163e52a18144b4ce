/*
 * Shows PPT categories as rows, each with a title above a nested three-column grid of its
 * sub-types. The grid gets its own adapter for each bound row, and tapping a cell opens the query
 * screen with that cell's typeName.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.activity.PPTQueryActvity
import com.renvito.bean.PptTypeListBean
import com.renvito.databinding.ItemPptBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class PptAdapter : BaseQuickAdapter<PptTypeListBean, PptAdapter.PptViewHolder>() {

    override fun onBindViewHolder(holder: PptViewHolder, position: Int, item: PptTypeListBean?) {
        holder.binding.tvTitle.text = item?.typeName
        // The nested grid turns scrolling off in both directions, so only the outer list scrolls.
        val layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollHorizontally(): Boolean { return false }
            override fun canScrollVertically(): Boolean { return false }
        }
        layoutManager.orientation = GridLayoutManager.VERTICAL
        holder.binding.recyContent.layoutManager = layoutManager
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous category's cells.
        val itemPptAdapter = ItemPptAdapter()
        holder.binding.recyContent.adapter= itemPptAdapter
        itemPptAdapter.submitList(item?.list)
        // The click position indexes item.list, the same list submitted to the inner adapter; a
        // cell whose typeName is null opens nothing.
        itemPptAdapter.setOnItemClickListener { adapter, view, position ->
            item?.list?.get(position)?.typeName?.let { PPTQueryActvity.openActivity(context,it) }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): PptViewHolder {
        return PptViewHolder(parent)
    }

    class PptViewHolder(parent: ViewGroup, var binding: ItemPptBinding= ItemPptBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root)
}
