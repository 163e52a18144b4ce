/*
 * Shows one ranked list of compositions, chosen by the "type" argument that getInstance stores,
 * and fetches it from the server once when the fragment initialises. initData reads the type back
 * and wires a non-scrolling vertical list to the adapter. It then calls getData, which picks an
 * endpoint by type and replaces the shared list with the parsed rows. The last response is kept in
 * bean so the "more" row can refill the list without a new request. A tap opens the login screen
 * when the user is logged out, and otherwise opens the detail screen for that row.
 */
package com.renvito.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.R
import com.renvito.activity.CompositionDetailActivity
import com.renvito.activity.LoginActivity
import com.renvito.adapter.HomeCompositionAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.HomeCompositionBean
import com.renvito.bean.HomeCompositionData
import com.renvito.databinding.FragmentHomeCompositionBinding
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.blankj.utilcode.util.GsonUtils

class HomeCompositionFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Builds a fragment with the list type in its arguments; initData reads it back under the
         * same "type" key, so both places must change together.
         */
        fun getInstance(type:Int):HomeCompositionFragment{
            val compositionFragment = HomeCompositionFragment()
            val bundle = Bundle()
            bundle.putInt("type",type)
            compositionFragment.arguments = bundle
            return compositionFragment
        }
    }



    /**
     * List type: 1 and 2 pick specific endpoints in getData, and any other value falls back to the
     * newest list.
     */
    private var type:Int = 0

    private lateinit var binding: FragmentHomeCompositionBinding
    override fun getLayout(): View {
        binding = FragmentHomeCompositionBinding.inflate(layoutInflater)
        return binding.root
    }

    private val adapter = HomeCompositionAdapter()

    /**
     * Last parsed response, null until the first success; onClick refills the list from it.
     */
    private var bean: HomeCompositionBean?=null
    /**
     * Rows shown by the adapter; handed over once in initData and afterwards only changed in
     * place, each time followed by notifyDataSetChanged.
     */
    private val list = mutableListOf<HomeCompositionData>()

    override fun initData() {
        // Missing arguments or a missing key leave type at 0, which getData treats as the newest
        // list.
        arguments?.let { type = it.getInt("type",0) }

        // Both scroll directions are disabled, so the RecyclerView never scrolls by itself.
        val layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyComposition.layoutManager = layoutManager
        binding.recyComposition.adapter = adapter
        adapter.submitList(list)

        getData()

        binding.llMoreComPosition.setOnClickListener(this)

        // position indexes list directly, so list must match what the adapter currently shows.
        adapter.setOnItemClickListener { _, _, position ->
            if (!LoginUtil.isLogin()){
                LoginActivity.openActivity()
            }else{
                activity?.let {
                    CompositionDetailActivity.openActivity(
                        it,list[position].id.toString(),list[position].dataTyped.toString())
                }
            }
        }
    }

    private fun getData() {
        // For example, type 1 requests HotData, type 2 requests PopularityData, and type 0 or 5
        // requests NewData.
        val url:String = when (type) {
            1 -> {
                "my/article/HotData"
            }2 -> {
                "my/article/PopularityData"
            }else -> {
                "my/article/NewData"
            }
        }
        HttpUtil.get(url,null,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                bean = GsonUtils.fromJson(response,HomeCompositionBean::class.java)
                // Clearing first makes each response replace the rows rather than add to them; a
                // null bean leaves the list empty.
                list.clear()
                bean?.let { list.addAll(it.data) }
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String?) {

            }

        })


    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_more_com_position -> {
                // Hides the "more" row and then rebuilds the list from the stored response; before
                // any response arrives bean is null, so only the hiding happens.
                binding.llMoreComPosition.visibility = View.GONE
                bean?.let {
                    list.clear()
                    list.addAll(it.data)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
