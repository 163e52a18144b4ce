/*
 * Shows the grades of one top-level type as a list beside a pager of FragmentContent pages.
 * initData takes the sorted list that ComPositionFragment stored under "list" and binds it to the
 * adapter. It then builds one article page per grade, each receiving its grade under "data", and
 * tapping a grade selects the page with the same index.
 */
package com.renvito.fragment

import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.adapter.ComPositionGradeAdapter
import com.renvito.adapter.PagerAdapter
import com.renvito.base.BaseFragment
import com.renvito.bean.GradleTypeData
import com.renvito.databinding.FragGradeBinding

class FragmentGrade : BaseFragment() {

    private lateinit var binding: FragGradeBinding

    private val gradeAdapter = ComPositionGradeAdapter()
    private val grades = mutableListOf<GradleTypeData>()
    private val fragments = mutableListOf<Fragment>()

    override fun getLayout(): View {
        binding = FragGradeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The list is cast without a check to MutableList<GradleTypeData>; it holds the entries
        // that ComPositionFragment filtered for this type.
        grades.addAll(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "list",
                    ArrayList::class.java
                ) as MutableList<GradleTypeData>
            } else {
                arguments?.getSerializable("list") as MutableList<GradleTypeData>
            }
        )

        binding.recyGrade.layoutManager = LinearLayoutManager(context)
            .apply { this.orientation = RecyclerView.VERTICAL }
        binding.recyGrade.adapter = gradeAdapter

        gradeAdapter.submitList(grades)
        // Page index matches list position because setPagerAdapter creates the pages in the order
        // of grades.
        gradeAdapter.setOnItemClickListener { _, _, position ->
            binding.vpContent.setCurrentItem(position, false)
            gradeAdapter.setSelectPosition(position)
        }

        setPagerAdapter()
    }

    private fun setPagerAdapter() {
        fragments.clear()
        for (i in grades.indices) {
            val fragment = FragmentContent()
            val bundle = bundleOf()
            bundle.putSerializable("data", grades[i])
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        binding.vpContent.currentItem = 1
        // Uses a limit of 1, whereas the parent pager's limit equals its page count.
        binding.vpContent.offscreenPageLimit = 1
        binding.vpContent.adapter = PagerAdapter(childFragmentManager, fragments)
    }
}
