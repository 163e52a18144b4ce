/*
 * Builds a bubble popup that lists fixed search-type labels and reports which row was tapped. All
 * setup happens in the constructor: the content and bubble layouts are inflated, positioned and
 * animated, and then a vertical list is bound to the adapter with the labels. A tap dismisses the
 * popup before passing the row index to the listener.
 */
package com.renvito.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvito.R
import com.renvito.adapter.SearchTypeAdapter
import com.blankj.utilcode.util.SizeUtils
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

/**
 *搜索类型
 */
class CustomOperateDialog(context: Context) : BubbleDialog(context) {
    private var adapter = SearchTypeAdapter()
    /**
     * The index sent to the listener is the position in this list, so 0 means the first label.
     */
    private var list = mutableListOf("全部","手抄报","小学生作文","小学生ppt","ppt大全")
    /**
     * Stays null until setClickListener sets it, and a null value can be set again to clear it;
     * while it is null, a tap only dismisses the popup.
     */
    private var mListener: OnClickCustomButtonListener? = null


    fun setClickListener(l: OnClickCustomButtonListener?) {
        mListener = l
    }


    init {

        setPosition(Position.BOTTOM, Position.TOP)
        setTransParentBackground()
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_more, null)
        val bubbleLayout = LayoutInflater.from(context).inflate(R.layout.bubblelayout, null)
            .findViewById<BubbleLayout>(R.id.bubbleLayout)
        bubbleLayout.setLookPosition(SizeUtils.dp2px(-5f))
        setBubbleLayout(bubbleLayout)
        setBubbleContentView(content)
        // The X offset is converted from 7 dp (21 px at density 3), but the Y offset below is a
        // raw -5 px that does not scale with density.
        setOffsetX(SizeUtils.dp2px(7f))
        setOffsetY(-5)
        // The double-bang throws if the dialog has no window at construction time.
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        val recyclerView: RecyclerView = content.findViewById(R.id.recy_type)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.submitList(list)
        adapter.setOnItemClickListener { adapter, view, position ->
            dismiss()
            mListener?.onClick(position)
        }

    }

    interface OnClickCustomButtonListener {
        fun onClick(position: Int?)
    }

}
