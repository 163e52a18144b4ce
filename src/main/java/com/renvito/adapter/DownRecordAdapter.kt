/*
 * Supplies rows for a list of download record strings, using a view holder that inflates
 * ItemDownRecordBinding. The binding is created without attaching to the parent, so RecyclerView
 * attaches each row itself, and onBindViewHolder receives each string with its position.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.databinding.ItemDownRecordBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class DownRecordAdapter
    : BaseQuickAdapter<String, DownRecordAdapter.DownRecordVH>(){
    class DownRecordVH(parent: ViewGroup, var binding: ItemDownRecordBinding = ItemDownRecordBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DownRecordVH {
        return DownRecordVH(parent)
    }

    override fun onBindViewHolder(holder: DownRecordVH, position: Int, item: String?) {
    }
}
