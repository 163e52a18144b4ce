/*
 * Builds the home screen: a horizontal course list filled from a hot-PPT request, and a three-page
 * pager of HomeCompositionFragment instances driven by three tab labels. initData wires the views,
 * starts the request and builds the pager, while getPPT refills the shared list when its response
 * arrives. Tab taps and pager swipes both go through setBg, so the highlighted tab follows the
 * current page.
 */
package com.renvito.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renvito.R
import com.renvito.activity.AICompositionActivity
import com.renvito.activity.LoginActivity
import com.renvito.activity.PPTCollectionActvity
import com.renvito.adapter.MainFragCourseAdapter
import com.renvito.adapter.PagerAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.HomeHotPptBean
import com.renvito.bean.HomeHotPptData
import com.renvito.databinding.FragMainBinding
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.blankj.utilcode.util.GsonUtils

/**
 * Acts as the click listener for every tappable view set up in initData, so onClick must handle
 * each of those ids.
 */
class MainFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragMainBinding
    private val adapter = MainFragCourseAdapter()
    /**
     * Backing data for the course adapter; getPPT clears and refills it in place and then notifies
     * the adapter.
     */
    private val list = mutableListOf<HomeHotPptData>()
    /**
     * Pages for the composition pager; their order 0, 1, 2 matches the tabs tvNew, tvHot and
     * tvPersonHot and the positions setBg accepts.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun getLayout(): View {
        binding = FragMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

        binding.recyCourse.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.recyCourse.adapter = adapter
        // Handed the still-empty list; items appear only after getPPT's response arrives.
        adapter.submitList(list)

        binding.ivAi.setOnClickListener(this)
        binding.llMore.setOnClickListener(this)
        binding.ivComposition.setOnClickListener(this)
        binding.ivImageTxt.setOnClickListener(this)

        setBarTop(binding.ivTopBg)

        // The request is asynchronous, so the pager below is built before any course data exists.
        getPPT()

        // Clearing first means a repeated initData rebuilds three pages instead of growing to six.
        fragments.clear()
        for (index in 0 until 3) {
            fragments.add(HomeCompositionFragment.getInstance(index))
        }

        val pagerAdapter = PagerAdapter(childFragmentManager, fragments)
        binding.vpComposition.adapter = pagerAdapter
        // With three pages, a limit of 3 covers more than the two neighbours any page can have, so
        // all pages stay created while swiping.
        binding.vpComposition.offscreenPageLimit = 3
        binding.vpComposition.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the tab highlight in step with swipes, not only with tab taps.
            override fun onPageSelected(position: Int) {
                setBg(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.tvNew.setOnClickListener(this)
        binding.tvHot.setOnClickListener(this)
        binding.tvPersonHot.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_ai -> {
                //AI组稿
                if (LoginUtil.isLogin()) {
                    AICompositionActivity.openActivity()
                } else {
                    LoginActivity.openActivity()
                }

            }
            R.id.ll_more -> {
                //更多课件
                if (LoginUtil.isLogin()) {
                    // Skipped when the fragment has no host activity; an empty string is passed as
                    // the second argument.
                    activity?.let {
                        PPTCollectionActvity.openActivity(it, "")
                    }
                } else {
                    LoginActivity.openActivity()
                }

            }
            R.id.iv_composition -> {
                // These two taps go straight to getLifeViewMidel without any login check.
                getLifeViewMidel().setComposition()
            }
            R.id.iv_image_txt -> {
                getLifeViewMidel().setImageTxt()
            }
            R.id.tv_new -> {
                // setBg is also called directly, so the highlight is set even when the pager
                // reports no page change; false switches pages without the scroll animation.
                setBg(0)
                binding.vpComposition.setCurrentItem(0, false)
            }
            R.id.tv_hot -> {
                setBg(1)
                binding.vpComposition.setCurrentItem(1, false)
            }
            R.id.tv_person_hot -> {
                setBg(2)
                binding.vpComposition.setCurrentItem(2, false)
            }
        }
    }


    private fun getPPT() {
        HttpUtil.get("my/goods/HotTop4?dataTyped=PPT", null, object :
            HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, HomeHotPptBean::class.java)
                // Clearing first makes each response replace the previous items; if the bean or
                // its data is null, the list ends up empty.
                list.clear()
                bean?.data?.let {
                    list.addAll(it)
                }
                adapter.notifyDataSetChanged()
            }

            // On failure, the list and adapter keep whatever they already held.
            override fun onError(error: String?) {
            }

        })
    }

    private fun setBg(position: Int) {
        // Resource id 0 removes a background, so all three tabs are reset before one is set; a
        // position outside 0 to 2 leaves none highlighted.
        binding.tvNew.setBackgroundResource(0)
        binding.tvHot.setBackgroundResource(0)
        binding.tvPersonHot.setBackgroundResource(0)
        when(position) {
            0 -> {
                binding.tvNew.setBackgroundResource(R.mipmap.icon_main_left)
            }
            1 -> {
                binding.tvHot.setBackgroundResource(R.mipmap.icon_main_center)
            }
            2 -> {
                binding.tvPersonHot.setBackgroundResource(R.mipmap.icon_main_right)
            }
        }
    }

}
