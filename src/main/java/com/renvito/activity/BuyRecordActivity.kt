/*
 * Shows the user's purchase history as a vertical list. initData links the adapter to one mutable
 * list and then calls getData, which fetches the payment history and refills that same list in
 * place. notifyDataSetChanged then tells the adapter to redraw. The adapter gets the list object
 * only once, so getData must change its contents rather than assign a new list.
 */
package com.renvito.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.renvito.adapter.BuyRecordAdapter
import com.renvito.base.BaseActivity
import com.renvito.bean.BuyRecordBean
import com.renvito.bean.BuyRecordRow
import com.renvito.databinding.ActivityBuyRecordBinding
import com.renvito.util.HttpUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import android.view.View

class BuyRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityBuyRecordBinding

    private var adapter = BuyRecordAdapter()

    /**
     * This instance is passed to adapter.submitList once, and getData clears and fills it rather
     * than replacing it.
     */
    private var list: MutableList<BuyRecordRow> = ArrayList()

    override fun getLayout(): View? {
        binding = ActivityBuyRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setBarTop(binding.top.rlTitle)
        binding.top.tvTitle.text = "购买记录"

        binding.top.ivBack.setOnClickListener {
            finish();
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyList.layoutManager = layoutManager
        binding.recyList.adapter = adapter
        adapter.submitList(list)

        getData()
    }

    private fun getData() {
        HttpUtil.get("my/member/getPayHis",null,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                val bean: BuyRecordBean? = GsonUtils.fromJson(response, BuyRecordBean::class.java)
                // The list is cleared before the reply is checked. A null or non-200 reply
                // therefore shows an empty list instead of old rows.
                list.clear()
                if (bean != null && bean.code == 200) {
                    val rows = bean.rows
                    if (rows != null) {
                        list.addAll(rows)
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String?) {

            }

        })
    }

    companion object {
        fun openActivity() {
            ActivityUtils.startActivity(BuyRecordActivity::class.java);
        }
    }
}
