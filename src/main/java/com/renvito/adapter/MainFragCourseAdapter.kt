/*
 * Shows hot PPT entries as a cover image plus a name in the item_main_fragment_course layout,
 * finding both views by id through QuickViewHolder.
 */
package com.renvito.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renvito.R
import com.renvito.bean.HomeHotPptData
import com.renvito.util.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class MainFragCourseAdapter : BaseQuickAdapter<HomeHotPptData, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HomeHotPptData?) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)

        // Both values are read with a safe call, so a null item passes a null cover to GlideUtil
        // and sets null title text.
        GlideUtil.loadImage(item?.gsCover, ivCover)
        tvTitle.text = item?.gsName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_main_fragment_course, parent)
    }
}
