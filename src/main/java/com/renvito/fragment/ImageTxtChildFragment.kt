/*
 * Shows a paged two-column grid of image-text items for one type, with pull-to-refresh and
 * load-more. The type id comes from the "articleId" argument, and getData sends it with the title
 * keyword, the current pageNum and a page size of 10. pageNum is the state shared between the
 * handlers: refresh resets it to 1 so the response replaces the list, and load-more increments it
 * so the response is appended. A click event from the shared view model also reloads from page 1,
 * but only while the list is empty.
 */
package com.renvito.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.activity.ImageTxtDetailActivity
import com.renvito.activity.LoginActivity
import com.renvito.adapter.ImageTxtChildAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.ImageTextChildBean
import com.renvito.bean.ImageTextChildRow
import com.renvito.databinding.FragImageTxtChildBinding
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.blankj.utilcode.util.GsonUtils

class ImageTxtChildFragment : BaseFragment() {
    private lateinit var binding:FragImageTxtChildBinding
    override fun getLayout(): View {
        binding = FragImageTxtChildBinding.inflate(layoutInflater)
        return binding.root
    }

    private val adapter = ImageTxtChildAdapter()
    private val list = mutableListOf<ImageTextChildRow>()
    /**
     * Type id sent as typeId, read from the "articleId" argument in initData.
     */
    private var articleId:String = ""

    /**
     * 1-based page number of the next request; page 1 means the response replaces the list.
     */
    private var pageNum = 1

    /**
     * Sent as the title filter; an empty keyword is sent as it is.
     */
    private var keyword:String = ""
    override fun initData() {
        articleId = arguments?.getString("articleId").toString()
        val layoutManager = GridLayoutManager(context,2)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyList.layoutManager = layoutManager
        binding.recyList.adapter = adapter
        adapter.submitList(list)

        // A logged-out user goes to the login screen; otherwise the tapped row's id goes to the
        // detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            if (!LoginUtil.isLogin()){
                LoginActivity.openActivity()
            }else{
                context?.let { ImageTxtDetailActivity.openActivity(it,list[position].id) }
            }
        }

        binding.smt.setOnRefreshListener{
            // Load-more is re-enabled on each refresh before page 1 is fetched.
            binding.smt.setEnableLoadMore(true)
            pageNum = 1
            getData()
        }

        binding.smt.setOnLoadMoreListener {
            // Advances to the next page; for example, after pages 1 and 2 the next request asks
            // for page 3, and its rows are appended.
            pageNum++
            getData()
        }

        // Observed with the fragment as lifecycle owner; it reloads only when nothing is shown
        // yet, so a filled list is not reset.
        lifeViewMidel.getClickImageTxtType().observe(this) {
            if (list.size == 0) {
                pageNum = 1
                getData()
            }
        }

        getData()

    }

    private fun getData() {
        val map = hashMapOf<String,String>()
        map["title"] = keyword
        map["typeId"] = articleId
        map["pageNum"] = pageNum.toString()
        // Fixed page size of 10 rows per request.
        map["pageSize"] = 10.toString()
        HttpUtil.get("my/imgtext/list?dataTyped=IMGTEXT",map,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                // Both the refresh and the load-more indicators are finished on every response,
                // whichever one started the request.
                binding.smt.finishRefresh()
                binding.smt.finishLoadMore()
                val bean = GsonUtils.fromJson(response, ImageTextChildBean::class.java)
                // pageNum is checked when the response arrives: page 1 replaces the rows and later
                // pages add to them, while a null bean or null rows add nothing.
                if (pageNum== 1) list.clear()
                bean?.run { this.rows?.let { list.addAll(it) } }
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String?) {
                // On failure only the indicators stop; the list and pageNum stay as they were.
                binding.smt.finishRefresh()
                binding.smt.finishLoadMore()
            }

        })
    }
}
