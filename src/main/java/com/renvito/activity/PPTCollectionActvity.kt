/*
 * Shows keyword search results for PPT items in a two-column grid, loaded page by page from the
 * "my/goods/list" endpoint. initData sets up the grid, the scroll paging and the search button,
 * then getData reads the search box, records the keyword in history and requests one page. The
 * fields list, pageNum, loading and total are shared between the callbacks. A successful first
 * page replaces the list, later pages append to it, and a failure rolls pageNum back.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.adapter.PPTCollectionAdapter
import com.renvito.base.BaseActivity
import com.renvito.bean.SearchKejianBean
import com.renvito.bean.SearchKejianRow
import com.renvito.databinding.ActivityPptCollectionBinding
import com.renvito.util.HttpUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils

class PPTCollectionActvity: BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPptCollectionBinding

    private val list = mutableListOf<SearchKejianRow>()

    private var gsName = ""

    private var pageNum = 1

    private var loading = false

    private var total = 0

    private val adapter = PPTCollectionAdapter()

    override fun getLayout(): View {
        binding = ActivityPptCollectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setBarTop(binding.llTop)

        // If the extra is absent, the nullable result's toString gives the text "null", not an
        // empty string.
        gsName = intent.getStringExtra("keyword").toString()

        binding.ivBack.setOnClickListener {
            this.finish()
        }

        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        binding.recyCollection.layoutManager = layoutManager
        binding.recyCollection.adapter = adapter
        adapter.submitList(list)
        // The click handler indexes this activity's own list, so adapter positions must match its
        // order.
        adapter.setOnItemClickListener { _, _, position ->
            PPTDetailActivity.openActivity(this, list[position].id)
        }
        // Load the next page once the list is scrolled to the bottom
        binding.recyCollection.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The loading flag stops repeated requests while scrolling. Because total starts
                // at 0, no paging happens before a first successful response.
                if(!loading && list.size < total && isSlideToBottom(binding.recyCollection)){
                    pageNum++
                    getData()
                }
            }
        })

        binding.tvSearch.setOnClickListener(this)
        if(gsName.isNotEmpty()){
            binding.edtKeyword.setText(gsName)
            getData()
        }
    }

    private fun getData(){
        KeyboardUtils.hideSoftInput(this)

        // The keyword is read from the edit box on every call, so later pages use whatever text is
        // currently typed. For example, a one-letter entry is rejected below.
        val keyword = binding.edtKeyword.text.toString()
        if(keyword.isEmpty()){
            ToastUtil.showCenter("请输入关键词")
            return
        }
        if(keyword.length < 2){
            ToastUtil.showCenter("关键字太短")
            return
        }
        // History is written on every call, including later pages; addHistory skips duplicates.
        addHistory(keyword)

        val map = HashMap<String,String>()
        map["gsName"] = keyword
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "10"
        // This flag is cleared in both callbacks, which re-enables scroll paging.
        loading = true

        HttpUtil.get("my/goods/list?dataTyped=PPT",map,object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                loading = false

                 // 将返回的转化为 SearchKejianBean
                 var bean = GsonUtils.fromJson(response, SearchKejianBean::class.java)

                 // 用bean 填充列表
                if(pageNum == 1){
                    // Page 1 clears the list, so a new search replaces the old results.
                    list.clear()
                }

                if(bean != null){
                    list.addAll(bean.rows)
                    total = bean.total
                }

                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String?) {
                loading = false
                // Stepping back lets the next scroll retry the same page. For example, if page 3
                // fails, pageNum becomes 2, and the next scroll requests 3 again.
                if(pageNum > 1) pageNum--
                ToastUtil.showCenter("加载失败,请重试")
            }

        } )
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_search->{
                if(binding.edtKeyword.text.toString().isEmpty()){
                    ToastUtil.showCenter("请输入搜索关键词")
                }else{
                    // Resetting to page 1 makes the response replace the list instead of appending
                    // to it.
                    pageNum = 1
                    getData()
                }
            }
        }
    }

    /**
     * History is one comma-joined string. Adding "cd" to "ab,cd" leaves it unchanged, while adding
     * "ef" gives "ab,cd,ef".
     */
    private fun addHistory(keyword : String){
        val history = SPUtils.getInstance().getString("history")

        if(history.isNullOrEmpty()){
            SPUtils.getInstance().put("history", keyword)
        }else{
            if(!history.split(",").contains(keyword)){
                SPUtils.getInstance().put("history", history + "," + keyword)
            }
        }
    }

    companion object{
        fun openActivity(context: Context, keyword: String){
            val intent = Intent(context, PPTCollectionActvity::class.java)
            intent.putExtra("keyword", keyword)
            ActivityUtils.startActivity(intent)
        }
    }
}
