/*
 * Loads the PPT category list from the server and turns the flat list into top-level categories,
 * each holding its sorted subcategories. The result is shown in a vertical RecyclerView. initData
 * sets up the list and the search bar, then calls getData. The response handler rebuilds the
 * shared list in place and tells the adapter to redraw.
 */
package com.renvito.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.activity.SearchActivity
import com.renvito.adapter.PptAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.PptTypeBean
import com.renvito.bean.PptTypeData
import com.renvito.bean.PptTypeListBean
import com.renvito.databinding.FragPptBinding
import com.renvito.util.HttpUtil
import com.blankj.utilcode.util.GsonUtils

class PPTFragment : BaseFragment() {
    private lateinit var binding: FragPptBinding
    private val adapter = PptAdapter()
    /**
     * This is the same instance handed to the adapter in initData; getData clears and refills it
     * rather than replacing it, so changes are announced with notifyDataSetChanged.
     */
    private val list: MutableList<PptTypeListBean> = mutableListOf()

    override fun getLayout(): View {
        binding = FragPptBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        val manager = LinearLayoutManager(this.context)
        manager.orientation = RecyclerView.VERTICAL
        binding.recyPpt.layoutManager = manager
        binding.recyPpt.adapter = adapter
        adapter.submitList(list)
        binding.llSearchTitle.setOnClickListener {
            SearchActivity.openActivity()
        }
        getData()

    }

    private fun getData() {
        HttpUtil.get("my/type/list?dataTyped=PPT", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val resultBean = GsonUtils.fromJson(response, PptTypeBean::class.java)
                // Cleared before the result check, so repeated loads never keep top-level entries
                // from an earlier response.
                listMainData.clear()
                if (resultBean != null && resultBean.code == 200) {
                    val listData = resultBean.data
                    // On a non-200 code or empty data, list is left untouched, so the previous
                    // rows stay on screen.
                    if (listData != null && listData.isNotEmpty()) {
                        // Top-level types have parentId 0; each gets its children sorted by orderNum
                        for (i: Int in listData.indices) {
                            if (listData[i].parentId == 0) {
                                listMainData.add(listData[i])
                            }
                        }
                        // sortedBy is stable, so entries with equal orderNum keep their server
                        // order. Example: top-level A(id 1, order 2) and B(id 2, order 1), with
                        // children C(parent 1, order 5) and D(parent 1, order 3), give B with no
                        // children, then A with D and C.
                        val listSort = listMainData.sortedBy { it.orderNum }
                        list.clear()
                        for (i: Int in listSort.indices) {
                            val listSubData = mutableListOf<PptTypeData>()
                            for (j: Int in listData.indices) {
                                // Only direct children of a top-level entry are picked; an entry
                                // whose parent is itself a child appears nowhere.
                                if (listData[j].parentId != 0 && listData[j].parentId == listSort[i].id) {
                                    listSubData.add(listData[j])
                                }
                            }
                            listSubData.sortBy { it1 ->
                                it1.orderNum
                            }
                            // Copies the parent's fields into the list bean and attaches its
                            // sorted children.
                            val pptTypeListBean = PptTypeListBean(
                                listSort[i].dataStatus,
                                listSort[i].dataTyped,
                                listSort[i].id,
                                listSort[i].orderNum,
                                listSort[i].parentId,
                                listSort[i].parentName,
                                listSort[i].typeName,
                                listSubData
                            )
                            list.add(pptTypeListBean)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onError(error: String?) {
            }
        })
    }

    /**
     * Declared after getData but initialized with the instance, so it exists before getData first
     * runs; it holds only the top-level entries of the latest response.
     */
    private val listMainData = mutableListOf<PptTypeData>()
}
