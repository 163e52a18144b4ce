/*
 * Shows a two-column grid of PPT-type items whose name matches the text passed in the intent,
 * loading further pages as the user scrolls to the bottom. initData sets up the grid and scroll
 * listener and loads page 1, and getData fetches a page, replacing the list on page 1 or appending
 * otherwise. The loading flag keeps requests from overlapping, and pageNum is advanced before a
 * request and rolled back if it fails. The adapter shares the same list instance, so
 * notifyDataSetChanged is what makes new rows appear.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.adapter.PPTQueryAdapter
import com.renvito.base.BaseActivity
import com.renvito.bean.SearchKejianBean
import com.renvito.bean.SearchKejianRow
import com.renvito.databinding.ActivityPptQueryBinding
import com.renvito.util.HttpUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils

class PPTQueryActvity:BaseActivity() {
    companion object{
        fun openActivity(context: Context,vsName:String){
            val intent=Intent(context,PPTQueryActvity::class.java)
            intent.putExtra("vsName",vsName)
            ActivityUtils.startActivity(intent)
        }
    }
    private lateinit var binding:ActivityPptQueryBinding
    private val adapter=PPTQueryAdapter()
    /**
     * One-based page index, incremented by the scroll listener before each follow-up request.
     */
    private var pageNum=1
    private var loading=false
    /**
     * Total item count reported by the server; more pages remain while list.size is below it.
     */
    private var total=0
    private var vsName=""
    /**
     * Mutated in place and shared with the adapter, so it must not be replaced by a new list.
     */
    private val list=ArrayList<SearchKejianRow>()
    override fun getLayout(): View {
        binding=ActivityPptQueryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setBarTop(binding.llTop)
        // A missing extra becomes the text "null" through toString().
        vsName=intent.getStringExtra("vsName").toString()
        binding.title.tvTitle.text=vsName
        binding.title.ivBack.setOnClickListener { finish() }
        val manager=GridLayoutManager(this,2)
        manager.orientation=RecyclerView.VERTICAL
        binding.recyCollection.layoutManager=manager
        binding.recyCollection.adapter=adapter
        adapter.submitList(list)
        // position indexes list directly, which holds because the adapter displays that same list.
        adapter.setOnItemClickListener { adapter, view, position ->
            PPTDetailActivity.openActivity(this,list[position].id)
        }
        binding.recyCollection.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With pages of 10 and total 25, loading stops once the third page brings
                // list.size to 25.
                if(!loading && list.size<total && isSlideToBottom(binding.recyCollection)){
                    pageNum++
                    getData()
                }
            }
        })
        getData()
    }

    private fun getData(){
        val map =HashMap<String,String>()
        map.put("gsName",vsName)
        map.put("pageNum",pageNum.toString())
        map.put("pageSize",10.toString())
        loading=true
        // The PPT type is fixed in the query string, while the name and paging go through the map.
        HttpUtil.get("my/goods/list?dataTyped=PPT",map,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                loading=false
                val bean=GsonUtils.fromJson(response,SearchKejianBean::class.java)
                // A first-page response replaces the contents, and later pages append.
                if(pageNum==1){
                    list.clear()
                }

                // A null bean adds nothing and sets total to 0, which also stops further paging.
                bean?.let { list.addAll(it.rows) }
                total=bean?.total?:0
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String?) {
                loading=false
                // Rolling back lets the next scroll retry the same page; page 1 is never
                // decremented.
                if(pageNum>1) pageNum--
                ToastUtil.showCenter("加载失败,请重试")
            }

        })
    }
}
