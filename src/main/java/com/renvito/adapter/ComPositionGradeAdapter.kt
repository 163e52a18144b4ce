/*
 * Shows grade type names as a single-choice list in which exactly one row position is highlighted.
 * selectedPosition holds the highlighted index. setSelectPosition changes it and redraws every
 * row, and onBindViewHolder compares each position with that index to pick the colours.
 */
package com.renvito.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.bean.GradleTypeData
import com.renvito.databinding.ItemCompositionGradeBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class ComPositionGradeAdapter : BaseQuickAdapter<GradleTypeData, ComPositionGradeAdapter.ComPositionGradeVH>() {
    /**
     * No bounds check is made. An index outside the list, such as -1, leaves every row
     * unhighlighted.
     */
    var selectedPosition = 0 // 默认选中第一个
    fun setSelectPosition(position:Int){
        selectedPosition=position
        // A full refresh rebinds both the previously selected and the newly selected rows.
        notifyDataSetChanged()
    }

    class ComPositionGradeVH(parent: ViewGroup, var binding: ItemCompositionGradeBinding = ItemCompositionGradeBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onBindViewHolder(holder: ComPositionGradeVH, position: Int, item: GradleTypeData?) {
        holder.binding.tvGrade.text=item?.typeName
        if(selectedPosition==position){
            holder.binding.tvGrade.setTextColor(Color.parseColor("#FFFFFF"))
            holder.binding.tvGrade.background=context.getDrawable(R.drawable.com_position_bg_5)
        }else{
            holder.binding.tvGrade.setTextColor(Color.parseColor("#000000"))
            // Clearing the background matters because holders are reused, so a recycled row could
            // otherwise keep the highlight drawable.
            holder.binding.tvGrade.background=null
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ComPositionGradeVH {
        return ComPositionGradeVH(parent)
    }
}
