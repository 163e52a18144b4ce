/*
 * Binds a list of membership purchase records to rows that show a purchase time and a title. The
 * view holder inflates its own item binding, and onBindViewHolder fills it from each BuyRecordRow.
 */
package com.renvito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.bean.BuyRecordRow
import com.renvito.databinding.ItemBuyRecordBinding
import com.renvito.util.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter

class BuyRecordAdapter : BaseQuickAdapter<BuyRecordRow, BuyRecordAdapter.BuyRecordVH>() {
    /**
     * The binding is inflated by the default argument without attaching to the parent, so
     * RecyclerView can attach the root itself.
     */
    class BuyRecordVH(parent: ViewGroup, var binding: ItemBuyRecordBinding = ItemBuyRecordBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onBindViewHolder(holder: BuyRecordVH, position: Int, item: BuyRecordRow?) {
        holder.binding.tvTime.text= "购买时间:"+item?.successDate
        // Every row gets the same VIP icon and the same price label, whatever the item holds.
        GlideUtil.loadImage(R.mipmap.icon_vip_buy,holder.binding.ivCover)
        holder.binding.tvTitle.text=item?.mbTitle.toString()
        holder.binding.tvPrice.text="会员购买"
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BuyRecordVH {
        return BuyRecordVH(parent)
    }
}
