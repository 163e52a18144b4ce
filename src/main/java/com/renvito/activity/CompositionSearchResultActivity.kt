/*
 * Shows paged search results for a keyword and type id passed in the intent, querying
 * "my/article/list?dataTyped=ARTICLE" ten rows at a time. getData reads the keyword from the edit
 * field on every call, so initData fills that field before the first fetch, and later pages use
 * whatever the field then holds. getData, the scroll listener and the response callbacks share
 * pageNum, loading, total and list. The listener asks for the next page only while no request is
 * pending and fewer rows are held than the server's total. Each search that passes the checks is
 * also added to a comma-separated history in SPUtils.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.adapter.ComPositionContentAdapter
import com.renvito.base.BaseActivity
import com.renvito.bean.CompositionContentListBean
import com.renvito.bean.CompositionContentListRow
import com.renvito.databinding.ActivityCompositionSearchResultBinding
import com.renvito.util.HttpUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

class CompositionSearchResultActivity : BaseActivity(),  View.OnClickListener {

    private var gsName="";// 搜索的内容
    private var pageNum = 1;
    /**
     * Set before each request and cleared in both callbacks, so scrolling cannot start a second
     * page while one is pending.
     */
    private var loading = false;
    /**
     * Row count reported by the server; while it is still 0 before the first response, scrolling
     * never asks for more pages.
     */
    private var total = 0;
    private val adapter = ComPositionContentAdapter();
    private val list = ArrayList<CompositionContentListRow>();
    private lateinit var binding: ActivityCompositionSearchResultBinding;
   private var typeRid="";

    override fun getLayout(): View {
        binding = ActivityCompositionSearchResultBinding.inflate(layoutInflater);
        return binding.root;
    }

    override fun initData() {
        setBarTop(binding.llTop);
        gsName=intent.getStringExtra("keyword").toString();
        typeRid=intent.getStringExtra("typeRid").toString();
        binding.ivBack.setOnClickListener {
            finish();
        }
        val layoutManager = GridLayoutManager(this, 1)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyCollection.layoutManager = layoutManager
        binding.recyCollection.adapter = adapter;
        // The adapter is handed this same list, which the success callback later clears or extends
        // in place before calling notifyDataSetChanged.
        adapter.submitList(list);
        adapter.setOnItemClickListener { adapter, view, position ->

            CompositionDetailActivity.openActivity(this,list[position].id.toString(),list[position].dataTyped.toString());

        }

        binding.recyCollection.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with total 25 and two pages held, 20 < 25, so page 3 loads; after it
                // the list holds 25 rows and paging stops.
                if (!loading && list.size < total && isSlideToBottom(binding.recyCollection)) {
                    pageNum++;
                    getData();
                }
            }
        })
        binding.tvSearch.setOnClickListener(this);
        if (gsName.isNotEmpty()) {
            binding.edtKeyword.setText(gsName);
            getData();
        }
    }



    private fun getData() {
        var keyword = binding.edtKeyword.text.toString();
        if (keyword.isEmpty()) {
            ToastUtil.showCenter("请输入关键词");
            return;
        }
        // Both checks return before loading is set or history is written.
        if (keyword.length < 2) {
            ToastUtil.showCenter("请输入2个字以上");
            return;
        }
       //保存历史记录
        addHistory(keyword)
        val map = hashMapOf<String, String>();
        map["title"] = keyword;
        map["typeId"] = "";
        map["typeRid"] = typeRid;
        map["pageNum"] = pageNum.toString();
        map["pageSize"] = "10";
        loading = true;

        HttpUtil.get(
            "my/article/list?dataTyped=ARTICLE",
            map,
            object : HttpUtil.RequestListener {
                override fun onSuccess(response: String) {
                    loading = false;

                    val bean = GsonUtils.fromJson(
                        response,
                        CompositionContentListBean::class.java
                    )

                    // The first page replaces the rows, and any later page appends to them.
                    if (pageNum == 1) list.clear();
                    list.addAll(bean.rows)
                    total = bean.total;

                    adapter.notifyDataSetChanged();
                }

                override fun onError(error: String?) {
                    loading = false;
                    // Rolling pageNum back makes the next scroll retry the failed page; it never
                    // drops below 1.
                    if (pageNum > 1) pageNum--;
                    ToastUtil.showCenter("加载失败,请重试");
                }
            })
    }


    companion object {
        fun openActivity(context: Context,keyword:String,typeRid:String) {
            val intent = Intent(context, CompositionSearchResultActivity::class.java)
            intent.putExtra("keyword", keyword);
            intent.putExtra("typeRid", typeRid);
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
           R.id.tv_search->{
               // Only emptiness is checked here; getData also rejects keywords shorter than two
               // characters.
               if (binding.edtKeyword.text.toString().isEmpty())
                   ToastUtil.showCenter("请输入搜索关键词");
               else {
                   // 新的搜索从第一页开始
                   pageNum = 1;
                   getData();
               }
           }

        }
    }

    //存储历史记录
    private fun addHistory(keyword: String) {
       // History is one comma-joined string: "ab,cd" plus "ef" becomes "ab,cd,ef", while adding
       // "cd" again leaves it unchanged.
       val str= SPUtils.getInstance().getString("compositionhistory");
        if(str.isNullOrEmpty()){
            SPUtils.getInstance().put("compositionhistory",keyword);
            return;
        }
        val history= str.split(",");
       if (!history.contains(keyword)) {
            SPUtils.getInstance().put("compositionhistory",str+","+keyword);
        }


    }
}
