/*
 * Shows the user's collected items in two tabs: articles and PPTs. Each tab is a
 * MyCollectionFragment that receives a "type" argument of ARTICLE or PPT. The tabs are swapped
 * with the same pattern used in the main screen: normal restyles both tab buttons, then select
 * hides the visible fragment, adds the target once and shows it.
 */
package com.renvito.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.databinding.ActivityMyCollectionBinding
import com.renvito.fragment.MyCollectionFragment
import com.blankj.utilcode.util.ActivityUtils

class MyCollectionActvity : BaseActivity() {
    private lateinit var binding: ActivityMyCollectionBinding
    private var fragmentManager: FragmentManager? = null
    private var fragments: MutableList<Fragment> = arrayListOf()
    override fun getLayout(): View {
        binding = ActivityMyCollectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        fragmentManager = supportFragmentManager
        setBarTop(binding.title.rlTitle)
        binding.title.tvTitle.text = "我的收藏"
        binding.title.ivBack.setOnClickListener {
            finish()
        }
        // Clearing first means that if initData runs again, the list holds only the two new
        // fragments, so indices 0 and 1 still match the two tabs.
        fragments.clear()
        val comFragment = MyCollectionFragment()
        val bundleComposition = Bundle()
        // The tab type is passed in the fragment's arguments under the key "type".
        bundleComposition.putString("type", "ARTICLE")
        comFragment.arguments = bundleComposition
        fragments.add(comFragment)
        val pptFragment = MyCollectionFragment()
        val bundlePpt = Bundle()
        bundlePpt.putString("type", "PPT")
        pptFragment.arguments = bundlePpt
        fragments.add(pptFragment)
        select(0)
        binding.tvComposition.setOnClickListener {
            select(0)
        }
        binding.tvPptDetail.setOnClickListener {
            select(1)
        }
    }

    /**
     * 选择
     * @param index：选中的Position
     */
    private fun select(index: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        // normal gives both buttons a white fill with green text. The when below inverts that for
        // the chosen one, giving a green fill with white text.
        normal()
        synchronized(fragmentManager!!) {
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            for (i in fragments.indices) {
                if (fragments[i].isVisible) {
                    fragmentTransaction.hide(fragments[i])
                }
            }
            // Added only on first selection; later switches just hide and show, so each list keeps
            // its state.
            if (!fragments[index].isAdded) {
                fragmentTransaction.add(R.id.fl_content, fragments[index])
            }
            fragmentTransaction.show(fragments[index])
            fragmentTransaction.commit()
            when (index) {
                0 -> {
                    binding.tvComposition.setSolidColor(Color.parseColor("#15B07E"))
                    binding.tvComposition.setTextColor(Color.parseColor("#FFFFFF"))
                }
                1 -> {
                    binding.tvPptDetail.setSolidColor(Color.parseColor("#15B07E"))
                    binding.tvPptDetail.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    /**
     * 正常
     */
    private fun normal() {
        binding.tvComposition.setSolidColor(Color.parseColor("#FFFFFF"))
        binding.tvComposition.setTextColor(Color.parseColor("#15B07E"))
        binding.tvPptDetail.setSolidColor(Color.parseColor("#FFFFFF"))
        binding.tvPptDetail.setTextColor(Color.parseColor("#15B07E"))
    }
    companion object{
        /**
         * 打开
         */
        fun openActivity(){
            // Opens this screen through ActivityUtils with no extras.
            ActivityUtils.startActivity(MyCollectionActvity::class.java)
        }
    }
}
