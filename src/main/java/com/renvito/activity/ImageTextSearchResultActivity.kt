/*
 * Runs a paged keyword search over image-text articles and shows the rows in a two-column grid.
 * initData wires the grid, scroll paging and the search button, then searches once if a keyword
 * was passed in. getData checks the text in the input box, adds it to a comma-separated search
 * history in SPUtils and requests one page of 10. Its callbacks replace or extend the shared list
 * and update total and loading, which the scroll listener reads to decide whether to fetch the
 * next page.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.adapter.ImageTxtChildAdapter
import com.renvito.base.BaseActivity
import com.renvito.bean.ImageTextChildBean
import com.renvito.bean.ImageTextChildRow
import com.renvito.databinding.ActivityImagetextSearchResultBinding
import com.renvito.util.HttpUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

class ImageTextSearchResultActivity : BaseActivity(),View.OnClickListener {
    companion object {
        /**
         * Passes the keyword as the "keyword" extra, which initData copies into the input box and
         * searches with.
         */
        fun openActivity(context: Context, keyword: String) {
            val intent = Intent(context, ImageTextSearchResultActivity::class.java)
            intent.putExtra("keyword", keyword)
            ActivityUtils.startActivity(intent)
        }
    }


    override fun getLayout(): View {
        binding = ActivityImagetextSearchResultBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var binding:ActivityImagetextSearchResultBinding
    private var gsName = ""//关键词
    private var pageNum = 1//页码
    /**
     * True while a request is in flight, so the scroll listener does not start a second page
     * request.
     */
    private var loading = false
    /**
     * Row count reported by the server; paging stops once list holds this many rows.
     */
    private var total = 0
    private var adapter = ImageTxtChildAdapter()
    private var list = arrayListOf<ImageTextChildRow>()

    override fun initData() {
        setBarTop(binding.llTop)
        gsName = intent.getStringExtra("keyword").toString()
        binding.ivBack.setOnClickListener { finish() }
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyCollection.layoutManager = layoutManager
        binding.recyCollection.adapter = adapter
        adapter.submitList(list)

        adapter.setOnItemClickListener { adapter, view, position ->
            ImageTxtDetailActivity.openActivity(this,list[position].id)
        }

        binding.recyCollection.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads more only when no request is running, rows remain (for example 10 loaded
                // of a total of 25) and isSlideToBottom reports true.
                if (!loading && list.size < total && isSlideToBottom(binding.recyCollection)) {
                    pageNum++
                    getData()
                }
            }
        })
        binding.tvSearch.setOnClickListener(this)
        if (gsName.isNotEmpty()) {
            binding.edtKeyword.setText(gsName)
            getData()
        }
    }

    /**
     * Searches with the current input box text, not gsName, so editing the box also changes the
     * keyword used for later pages.
     */
    private fun getData() {
        val keyword = binding.edtKeyword.text.toString()
        if (keyword.isEmpty()) {
            ToastUtil.showCenter("请输入关键词")
            return
        }
        // Rejects one-character keywords; the request and the history entry are made only for two
        // or more characters.
        if (keyword.length < 2) {
            ToastUtil.showCenter("关键字太短")
            return
        }
        addHistory(keyword)
        val map = HashMap<String, String>()
        map["title"] = keyword
        map["typeId"] = ""
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "10"
        loading = true
        HttpUtil.get(
            "my/imgtext/list?dataTyped=IMGTEXT",
            map,
            object : HttpUtil.RequestListener {
                override fun onSuccess(response: String) {
                    loading = false
                    val bean = GsonUtils.fromJson(response, ImageTextChildBean::class.java)
                    // Page 1 replaces the results and later pages append; a new search sets
                    // pageNum to 1 before calling getData.
                    if (pageNum == 1) {
                        list.clear()
                    }
                    bean?.rows?.let { list.addAll(it) }
                    // A missing bean or total gives 0, which stops further paging because
                    // list.size < 0 is never true.
                    total = bean?.total ?: 0
                    adapter.notifyDataSetChanged()

                }

                override fun onError(error: String?) {
                    loading = false
                    // Steps the page back so the next scroll retries it: a failed page 2 returns
                    // pageNum to 1, and the next scroll raises it to 2 again.
                    if (pageNum > 1) pageNum--
                    ToastUtil.showCenter("加载失败,请重试")
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {
                val keyword = binding.edtKeyword.text.toString()
                if (keyword.isEmpty()) {
                    ToastUtil.showCenter("请输入搜索关键词")
                } else {
                    // 新的搜索从第一页开始
                    pageNum = 1
                    getData()
                }

            }
        }

    }

    /**
     * Appends the keyword to a comma-separated history string and skips exact duplicates; for
     * example "ab,cd" plus "cd" stays unchanged, while "ab,cd" plus "ef" becomes "ab,cd,ef".
     */
    private fun addHistory(keyword: String) {
        val string = SPUtils.getInstance().getString("imageTexthistory")
        if (string.isNullOrEmpty()) {
            SPUtils.getInstance().put("imageTexthistory", keyword)
        } else {
            val contains = string.split(",").contains(keyword)
            if (!contains) {
                SPUtils.getInstance().put("imageTexthistory", "$string,$keyword")
            }
        }
    }

}
