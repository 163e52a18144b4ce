/*
 * Lists the articles of one type and loads more pages as the user scrolls. initData reads the type
 * from the "data" argument, binds contents to the adapter and loads page 1. The scroll listener
 * requests the next page when the list reaches its bottom, no request is running and fewer than
 * total rows are held. Tapping an article opens the detail screen only for a logged-in user.
 */
package com.renvito.fragment

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.activity.CompositionDetailActivity
import com.renvito.activity.LoginActivity
import com.renvito.adapter.ComPositionContentAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.CompositionContentListBean
import com.renvito.bean.CompositionContentListRow
import com.renvito.bean.GradleTypeData
import com.renvito.databinding.FragContentBinding
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.GsonUtils

class FragmentContent : BaseFragment() {

    private var bean: GradleTypeData? = null
    private lateinit var binding: FragContentBinding

    private val contentAdapter = ComPositionContentAdapter()
    private val contents = mutableListOf<CompositionContentListRow>()

    /**
     * The page that getContent will request; page 1 replaces the rows already held.
     */
    private var pageNum: Int = 1
    /**
     * True while a request is running, so scrolling cannot start a second request.
     */
    private var loading = false
    /**
     * The row count reported by the server; it stays 0 until the first response, which blocks
     * paging until page 1 has arrived.
     */
    private var total = 0

    override fun getLayout(): View {
        binding = FragContentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // API 33 added the typed getSerializable overload, so older versions use the untyped call
        // with a cast.
        bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("data", GradleTypeData::class.java)
        } else {
            arguments?.getSerializable("data") as GradleTypeData?
        }

        binding.recyContent.layoutManager = LinearLayoutManager(context)
            .apply { this.orientation = RecyclerView.VERTICAL }
        binding.recyContent.adapter = contentAdapter
        contentAdapter.submitList(contents)
        // A position indexes contents directly because the adapter was given that same list.
        contentAdapter.setOnItemClickListener { _, _, position ->
            if (!LoginUtil.isLogin()) {
                LoginActivity.openActivity()
            } else {
                activity?.let { it1 ->
                    CompositionDetailActivity.openActivity(
                        it1, "${contents[position].id}", "${contents[position].dataTyped}"
                    )
                }
            }
        }
        getContent()
        binding.recyContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example with a page size of 10 and a total of 25: after page 3 there are 25
                // rows, 25 < 25 is false, and paging stops.
                if (!loading && contents.size < total && isSlideToBottom(binding.recyContent)) {
                    // pageNum is advanced before the request is made, and onError rolls it back.
                    pageNum++
                    getContent()
                }
            }
        })
    }

    private fun getContent() {
        val map = hashMapOf<String, String>()
        map["title"] = ""
        map["typeId"] = "${bean?.id}"
        map["pageNum"] = "${pageNum}"
        map["pageSize"] = "10"
        loading = true
        HttpUtil.get(
            "my/article/list?dataTyped=ARTICLE",
            map,
            object : HttpUtil.RequestListener {
                override fun onSuccess(response: String) {
                    loading = false
                    val bean =
                        GsonUtils.fromJson(response, CompositionContentListBean::class.java)

                    if (pageNum == 1) {
                        contents.clear()
                    }
                    contents.addAll(bean.rows)
                    total = bean.total

                    // contents is changed in place, so the adapter has to be told about it
                    // explicitly.
                    contentAdapter.notifyDataSetChanged()
                }

                override fun onError(error: String?) {
                    loading = false
                    // Undoes the advance made in onScrolled so that the next scroll to the bottom
                    // retries the same page; pageNum never goes below 1.
                    if (pageNum > 1) pageNum--
                    ToastUtil.showCenter("加载失败,请重试")
                }
            })
    }
}
