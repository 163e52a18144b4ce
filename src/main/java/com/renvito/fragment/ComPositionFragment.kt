/*
 * Shows a grid of top-level types above a pager with one FragmentGrade page per type. initData
 * sets up the grid and the search entry, then makes one request. On success, the whole response is
 * kept for search, the parentId 0 entries go to the grid, and each page receives the sorted
 * children of its type.
 */
package com.renvito.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.activity.CompositionSearchActivity
import com.renvito.adapter.ComPositionTitleAdapter
import com.renvito.adapter.PagerAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.GradleTypeBean
import com.renvito.bean.GradleTypeData
import com.renvito.bean.Type
import com.renvito.databinding.FragComPositionBinding
import com.renvito.util.HttpUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.GsonUtils

class ComPositionFragment : BaseFragment() {
    private lateinit var binding: FragComPositionBinding

    private val titleAdapter = ComPositionTitleAdapter()
    /**
     * This is the list given to titleAdapter, and setPagerAdapter builds one page per entry, so
     * grid position i and page i refer to the same title.
     */
    private val titles = mutableListOf<GradleTypeData>()
    private val fragments = mutableListOf<Fragment>()

    /**
     * Holds the whole type response and stays null until getGradle succeeds, so a search tap
     * before that passes null.
     */
    private var searchBean: GradleTypeBean? = null

    override fun getLayout(): View {
        binding = FragComPositionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Both scroll directions are disabled, so the grid lays out every title in rows of four;
        // for example, six titles give two rows.
        binding.recyType.layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }.apply {
            this.orientation = RecyclerView.VERTICAL
        }
        binding.recyType.adapter = titleAdapter
        titleAdapter.submitList(titles)
        // Switches page without animation, relying on titles and fragments having the same order.
        titleAdapter.setOnItemClickListener { _, _, position ->
            binding.vpContent.setCurrentItem(position, false)
            titleAdapter.setSelectPosition(position)
        }

        binding.llSearchTitle.setOnClickListener {
            activity?.let { it1 ->
                CompositionSearchActivity.openActivity(
                    it1,
                    Type.COMPISITION,
                    searchBean
                )
            }
        }
        getGradle()
    }

    private fun setPagerAdapter(bean: GradleTypeBean) {
        fragments.clear()
        // Each page gets an ArrayList of the entries whose parentId equals that title's id, sorted
        // by orderNum; for example, a title with id 5 gets only the children with parentId 5, and
        // the list may be empty.
        for (i in titles.indices) {
            val fragment = FragmentGrade()
            val bundle = bundleOf()
            bundle.putSerializable(
                "list",
                ArrayList(bean.data.filter { it.parentId == titles[i].id }
                    .sortedBy { it.orderNum })
            )
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        binding.vpContent.currentItem = 1
        binding.vpContent.offscreenPageLimit = fragments.size
        binding.vpContent.adapter = PagerAdapter(childFragmentManager, fragments)
    }

    /**
     * 获取类型
     */
    private fun getGradle() {
        HttpUtil.get(
            "my/type/list?dataTyped=ARTICLE",
            null,
            object : HttpUtil.RequestListener {
                override fun onSuccess(response: String) {
                    val bean = GsonUtils.fromJson(response, GradleTypeBean::class.java)

                    searchBean = bean
                    // Entries with parentId 0 are the top-level titles, and setPagerAdapter splits
                    // their children out per title.
                    titleAdapter.addAll(bean.data.filter { it.parentId == 0 }
                        .sortedBy { it.orderNum })
                    titleAdapter.notifyDataSetChanged()
                    setPagerAdapter(bean)
                }

                override fun onError(error: String?) {
                    // Nothing is retried on failure, so the grid and the pager stay empty.
                    ToastUtil.showCenter("加载失败,请重试")
                }
            })
    }
}
