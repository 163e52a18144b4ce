package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.databinding.ItemDownRecordBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class DownRecordAdapter
    : BaseQuickAdapter<String, DownRecordAdapter.BuyRecordVH>(){
    class BuyRecordVH(parent: ViewGroup, var binding: ItemDownRecordBinding = ItemDownRecordBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BuyRecordVH {
        return BuyRecordVH(parent)
    }

    override fun onBindViewHolder(holder: BuyRecordVH, position: Int, item: String?) {
    }
}
