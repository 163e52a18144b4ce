/*
 * Shows image-text categories as a vertical title list beside a pager that holds one child
 * fragment per category. initData binds the title adapter to the shared list, wires clicks and
 * starts getTypeList. That request appends the server's categories into the list, refreshes the
 * titles and then calls setPagerAdapter to build the pages. A title's index and its pager page
 * index always match, because both come from the same list in the same order.
 */
package com.renvito.activity

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvito.R
import com.renvito.adapter.ImageTxtTitleAdapter
import com.renvito.adapter.PagerAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.ImageTextTypeBean
import com.renvito.bean.ImageTextTypeData
import com.renvito.bean.Type
import com.renvito.databinding.ActivityImageTitleTxtBinding
import com.renvito.fragment.ImageTxtChildFragment
import com.renvito.lifemodel.LifeViewModel
import com.renvito.util.HttpUtil
import com.blankj.utilcode.util.GsonUtils

class ImageTxtTypeActivity : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ActivityImageTitleTxtBinding
    private var position = 0
    private val adapter = ImageTxtTitleAdapter()
    /**
     * Category entries in display order, shared with the title adapter and filled only by
     * getTypeList; index i names page i of the pager.
     */
    private val list: MutableList<ImageTextTypeData> = mutableListOf()
    /**
     * One ImageTxtChildFragment per entry of list, added in the same order, so fragments[i]
     * belongs to list[i].
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    companion object {
        fun openActivity(context: Context, id:Int,title:String) {
            LifeViewModel.getInstance().setImageTxt()
        }
    }

    override fun getLayout(): View {
        binding = ActivityImageTitleTxtBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setBarTop(binding.rlTitle)
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyTitle.layoutManager = manager
        binding.recyTitle.adapter = adapter
        // getTypeList later fills this same list object and calls notifyDataSetChanged, so the
        // titles show up once the request returns.
        adapter.submitList(list)
        // The lambda's position parameter shadows the field, so it is stored through
        // this.position. Tapping the third title, for example, jumps the pager to page 2 without
        // smooth scrolling and marks that title as selected.
        adapter.setOnItemClickListener { _, view, position ->
            this.position = position
            binding.vpList.setCurrentItem(position, false)
            lifeViewMidel.setClickImageTxtType()
            adapter.setSelect(position)
            adapter.notifyDataSetChanged()
        }
        binding.llSearchTitle.setOnClickListener(this)
        getTypeList()

    }

    /**
     * Creates one page per category and hands them all to a PagerAdapter backed by
     * childFragmentManager. It must run after list is filled, because an empty list yields a pager
     * with no pages.
     */
    private fun setPagerAdapter() {
        val size = list.size
        for (i in 0 until size) {
            val imageTxtChildFragment = ImageTxtChildFragment()
            val bundle = bundleOf()
            val data = list[i]
            // Each child receives its category id as a string under the "articleId" key.
            bundle.putString("articleId", data.id.toString())
            imageTxtChildFragment.arguments = bundle
            fragments.add(imageTxtChildFragment)
        }

        binding.vpList.currentItem = 1
        binding.vpList.adapter =
            PagerAdapter(childFragmentManager, fragments)
        dismissDialog()
    }

    private fun getTypeList() {
        HttpUtil.get("my/type/list?dataTyped=IMGTEXT", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                // When parsing yields null, nothing is added, yet setPagerAdapter still runs and
                // builds zero pages.
                val bean = GsonUtils.fromJson(response, ImageTextTypeBean::class.java)
                bean?.run {
                    list.addAll(data)
                }
                adapter.notifyDataSetChanged()
                setPagerAdapter()
            }

            override fun onError(error: String?) {
            }
        })

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_search_title -> {
                activity?.let {
                    // The search screen opens with the IMAGETEXT type.
                    CompositionSearchActivity.openActivity(it, Type.IMAGETEXT,null)
                }
            }
        }
    }
}
