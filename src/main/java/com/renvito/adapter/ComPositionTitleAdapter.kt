/*
 * Shows grade types as vertical tabs in which one position is highlighted through the root view's
 * selected state. Each name is split into lines of two characters, the first four positions get
 * fixed icons, and setSelectPosition redraws every row after moving the selection.
 */
package com.renvito.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renvito.R
import com.renvito.bean.GradleTypeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class ComPositionTitleAdapter: BaseQuickAdapter<GradleTypeData, QuickViewHolder>() {
    var selectedPosition = 0 // 默认选中第一个
    fun setSelectPosition(position:Int){
        selectedPosition=position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GradleTypeData?) {
        item?.typeName?.let {
            // Inserts a newline after every second character except at the end. For example,
            // "ABCDE" becomes "AB\nCD\nE" and "ABCD" becomes "AB\nCD".
            val processedText = buildString {
                it.forEachIndexed { index, char ->
                    append(char)
                    // 每两个字符（偶数位置）换行，且最后一个字符除外
                    if ((index + 1) % 2 == 0 && index != it.length - 1) {
                        append('\n')
                    }
                }
            }
            holder.setText(R.id.tv_grade, processedText)
        }


        // Icons are tied to list position, not to the item. Only positions 0 to 3 set an image.
        when (position) {
            0 -> holder.setImageResource(R.id.iv_image, R.mipmap.icon_xiaoxue)
            1 -> holder.setImageResource(R.id.iv_image, R.mipmap.icon_chuzhong)
            2 -> holder.setImageResource(R.id.iv_image, R.mipmap.icon_gaozhong)
            3 -> holder.setImageResource(R.id.iv_image, R.mipmap.icon_zaiti)
        }

        val root=holder.getView<LinearLayout>(R.id.ll_root)
        if(selectedPosition==position){
            // The selected flag lets a state-list background on the root draw the highlight, and
            // the text colour flips to match.
            root.isSelected=true
            holder.setTextColor(R.id.tv_grade, Color.parseColor("#FFFFFF"))
        }else{
            root.isSelected=false
            holder.setTextColor(R.id.tv_grade, Color.parseColor("#000000"))

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_composition_title, parent)
    }
}
