/*
 * Shows top-level article categories in a three-column grid and opens a category screen when one
 * is tapped. initData wires the grid and the click handler, then getList requests the category
 * list once. It keeps only entries whose parentId is 0, sorts them by orderNum and appends them to
 * the list the adapter was given.
 */
package com.renvito.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.activity.ImageTxtTypeActivity
import com.renvito.adapter.ImageTxtAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.ImageTextPrentBean
import com.renvito.bean.ImageTextPrentData
import com.renvito.databinding.FragImageTxtBinding
import com.renvito.util.HttpUtil
import com.blankj.utilcode.util.GsonUtils

class ImageTextFragment : BaseFragment() {
    private lateinit var binding: FragImageTxtBinding
    override fun getLayout(): View {
        binding = FragImageTxtBinding.inflate(layoutInflater)
        return binding.root
    }

    private val adapter = ImageTxtAdapter()

    private val list = mutableListOf<ImageTextPrentData>()
    override fun initData() {
        // Three columns, filled row by row from top to bottom.
        val layoutManager = GridLayoutManager(context,3)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyImageTxt.layoutManager = layoutManager
        binding.recyImageTxt.adapter = adapter
        adapter.submitList(list)
        // Passes the tapped category's id and typeName to ImageTxtTypeActivity; position indexes
        // list directly.
        adapter.setOnItemClickListener { _, _, position ->
            activity?.let { ImageTxtTypeActivity.openActivity(it,list[position].id,list[position].typeName) }
        }

        getList()
    }

    private fun getList() {
        // The query asks for ARTICLE types under parent 0.
        HttpUtil.get("my/type/list?dataTyped=ARTICLE&parentId=0",null,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response,ImageTextPrentBean::class.java)
                // Example: entries with parentId 0, 5, 0 and orderNum 3, 2, 1 leave the two root
                // entries in the order orderNum 1, 3; a null bean adds nothing, but the adapter is
                // still notified.
                bean?.run { list.addAll(this.data.filter { it.parentId == 0 }.sortedBy { it.orderNum }) }
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String?) {
            }

        })
    }
}
