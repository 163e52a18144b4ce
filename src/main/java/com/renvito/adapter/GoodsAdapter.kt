/*
 * Shows buyable goods as a list in which one row, tracked by index, is drawn in a highlighted
 * colour scheme. setSelectPosition only records that index. The bind step reads it for every row
 * and applies one of two full schemes, so the caller must refresh the affected rows after changing
 * it. Each row gets a title, the current price and a struck-through old price.
 */
package com.renvito.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.bean.VipGoodsData
import com.renvito.databinding.ItemGoodsBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class GoodsAdapter : BaseQuickAdapter<VipGoodsData, GoodsAdapter.GoodsVH>() {
    /**
     * Defaults to 0, so the first row is highlighted until this is changed.
     */
    private var selectedPosition = 0

    fun setSelectPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: GoodsVH, position: Int, item: VipGoodsData?) {
        holder.binding.tvOldPrice.paintFlags =
            holder.binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Both branches set every styled property, including the price shader, because recycled
        // holders keep whatever the previous row left on them.
        if (selectedPosition == position) {
            holder.binding.tvPrice.paint?.shader = null
            holder.binding.llBg.setSolidColor(Color.parseColor("#313341"))
            holder.binding.tvUnit.setTextColor(Color.parseColor("#fdcd8e"))
            holder.binding.tvPrice.setTextColor(Color.parseColor("#fdcd8e"))
            holder.binding.tvName.setTextColor(Color.parseColor("#fdcd8e"))
            holder.binding.tvOldPrice.setTextColor(Color.parseColor("#fdcd8e"))

            holder.binding.tvPrice.invalidate()
        } else {
            holder.binding.llBg.setSolidColor(Color.parseColor("#FFFFFF"))
            // The gradient ends at the measured width of the same price text set below, so it
            // spans exactly that text. For a price 60px wide, the first colour sits at x=0 and the
            // second at x=60, and CLAMP holds the end colours beyond that range.
            val textWidth = holder.binding.tvPrice.paint.measureText("${item?.mbNowPrice}")
            val shader = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                intArrayOf(Color.parseColor("#21EF1F"), Color.parseColor("#E7EE07")),
                null,
                Shader.TileMode.CLAMP
            )
            holder.binding.tvPrice.paint?.shader = shader
            holder.binding.tvPrice.invalidate()

            holder.binding.tvUnit.setTextColor(Color.parseColor("#21EF1F"))
            holder.binding.tvName.setTextColor(Color.parseColor("#1D2129"))
            holder.binding.tvOldPrice.setTextColor(Color.parseColor("#4E5969"))
        }

        holder.binding.tvName.text = "${item?.mbTitle}"
        holder.binding.tvPrice.text = "${item?.mbNowPrice}"
        // The old price is shown after a fixed text prefix.
        holder.binding.tvOldPrice.text = "原价${item?.mbPrice}"
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): GoodsVH {
        return GoodsVH(parent)
    }

    class GoodsVH(parent: ViewGroup, var binding: ItemGoodsBinding = ItemGoodsBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )) : RecyclerView.ViewHolder(binding.root)
}
