/*
 * Shows the user's collected items of one kind, chosen by the type argument, in a grid, and opens
 * the matching detail screen on tap. initData reads the type, sizes the grid, wires the click
 * handler and then calls getData. getData fetches my/tuck/list filtered by that type and appends
 * the rows to the list the adapter was given.
 */
package com.renvito.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.activity.CompositionDetailActivity
import com.renvito.activity.PPTDetailActivity
import com.renvito.adapter.MyCollectionAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.SearchKejianBean
import com.renvito.bean.SearchKejianRow
import com.renvito.databinding.FragmentMyCollectionBinding
import com.renvito.util.HttpUtil
import com.blankj.utilcode.util.GsonUtils

class MyCollectionFragment : BaseFragment() {
    private lateinit var binding: FragmentMyCollectionBinding
    private val adapter = MyCollectionAdapter()
    private val list = mutableListOf<SearchKejianRow>()

    /**
     * Drives the request filter, the column count and which detail screen a tap opens; replaced
     * from the fragment arguments in initData.
     */
    private var type = "ARTICLE"

    override fun getLayout(): View {
        binding = FragmentMyCollectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        type = arguments?.getString("type").toString()
        // ARTICLE items get one column; any other type, such as PPT, gets two.
        var count = if (type == "ARTICLE") 1 else 2
        binding.recyCollection.layoutManager = GridLayoutManager(context, count).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.recyCollection.adapter = adapter
        adapter.submitList(list)
        // Only PPT opens the PPT detail screen with the raw gsId; every other type opens the
        // composition detail screen with gsId as text plus the type.
        adapter.setOnItemClickListener { _, _, position ->
            if (type == "PPT") {
                context?.let {
                    PPTDetailActivity.openActivity(it, list[position].gsId)
                }
            } else {
                context?.let {
                    CompositionDetailActivity.openActivity(it, list[position].gsId.toString(), type)
                }
            }
        }

        getData()
    }

    private fun getData() {
        val map = HashMap<String, String>()
        // The server filters collected items by this same type string that chose the layout.
        map["dataTyped"] = type
        HttpUtil.get("my/tuck/list", map,
            object : HttpUtil.RequestListener {
                override fun onSuccess(response: String) {
                    val bean = GsonUtils.fromJson(response, SearchKejianBean::class.java)
                    bean?.let {
                        // Rows are appended without clearing the list, and nothing is added when
                        // the parsed bean is null.
                        list.addAll(it.rows)
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onError(error: String?) {

                }

            })
    }

    companion object {

    }
}
