/*
 * Binds each PPT type's name into tv_title of the item_item_ppt layout. It uses the library's
 * generic QuickViewHolder, which finds views by id instead of through a generated binding class.
 */
package com.renvito.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.renvito.R
import com.renvito.bean.PptTypeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class ItemPptAdapter : BaseQuickAdapter<PptTypeData, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PptTypeData?) {
        holder.getView<TextView>(R.id.tv_title).text = item?.typeName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_item_ppt, parent)
    }
}
