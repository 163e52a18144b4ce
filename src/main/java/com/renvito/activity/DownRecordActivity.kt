/*
 * Shows a download record screen with a titled top bar and a refreshable vertical list filled with
 * sixteen empty strings in initData. Pull-to-refresh resets pageNum to 1 and re-enables load-more,
 * and load-more advances pageNum. Both then call getData, which puts the paging parameters into a
 * map.
 */
package com.renvito.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvito.adapter.DownRecordAdapter
import com.renvito.base.BaseActivity
import com.renvito.databinding.ActivityDownRecordBinding
import com.blankj.utilcode.util.ActivityUtils

@SuppressLint("NotifyDataSetChanged")
class DownRecordActivity : BaseActivity() {
    private lateinit var binding: ActivityDownRecordBinding;

    private val adapter = DownRecordAdapter();
    private val list = ArrayList<String>();

    private var pageNum = 1;

    override fun getLayout(): View {
        binding = ActivityDownRecordBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // 0..15 is inclusive, so sixteen rows are added.
        for (i in 0..15) {
            list.add("");
        }
        setBarTop(binding.top.rlTitle);
        binding.top.tvTitle.text = "下载记录";
        binding.top.ivBack.setOnClickListener {
            finish();
        }

        binding.recyList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyList.adapter = adapter;
        // The adapter is handed this list, so its rows are the strings added above.
        adapter.submitList(list);
        adapter.setOnItemClickListener { _, _, _ ->

        }

        getData();

        binding.smt.setOnRefreshListener {
            pageNum = 1;
            binding.smt.setEnableLoadMore(true);
            getData();
        };

        binding.smt.setOnLoadMoreListener {
            pageNum++;
            getData();
        }
    }

    private fun getData() {

        // Page size is fixed at 10; pageNum carries whatever value the refresh or load-more
        // listener last set.
        val map = hashMapOf<String, Any>();
        map["pageNum"] = pageNum;
        map["pageSize"] = 10;
    }

    companion object {
        fun openActivity() {
            ActivityUtils.startActivity(DownRecordActivity::class.java)
        }
    }
}
