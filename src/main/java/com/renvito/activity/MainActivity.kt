/*
 * Hosts five tab fragments in one container and switches between them when a bottom-bar tab is
 * clicked or when the shared view model posts a composition or image-text event. initData fills
 * the fragment list, shows tab 0, wires the clicks and starts a user-info request if logged in;
 * otherwise it publishes a null user. Each switch goes through select, which first resets every
 * tab to its idle style with normal and then hides, adds or shows fragments in one transaction.
 * The back key needs two presses within two seconds to close the app.
 */
package com.renvito.activity

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.bean.UserInfoBean
import com.renvito.databinding.ActivityMainBinding
import com.renvito.fragment.ComPositionFragment
import com.renvito.fragment.MainFragment
import com.renvito.fragment.MyFragment
import com.renvito.fragment.PPTFragment
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils

class MainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityMainBinding
    private var fragmentManager: FragmentManager? = null
    /**
     * The order here fixes the tab indices that onClick, the observers and select use: 0 home, 1
     * composition, 2 PPT, 3 image-text, 4 my. An index outside 0..4 throws.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private var mExitTime: Long = 0

    override fun getLayout(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // This must be set before select runs, because select dereferences it with !!.
        fragmentManager = supportFragmentManager
        //添加fragment
        fragments.add(MainFragment())
        fragments.add(ComPositionFragment())
        fragments.add(PPTFragment())
        fragments.add(ImageTxtTypeActivity())
        fragments.add(MyFragment())
        select(0)
        binding.llHome.setOnClickListener(this)
        binding.llComPosition.setOnClickListener(this)
        binding.llPpt.setOnClickListener(this)
        binding.llImageTxt.setOnClickListener(this)
        binding.llMy.setOnClickListener(this)
        if (LoginUtil.isLogin()) {
            getUserInfo()
        } else {
            // A logged-out user still gets an explicit null, so observers of the user info receive
            // a definite state.
            getLifeViewMidel().setUserInfo(null)
        }
        getLifeViewMidel().getComposition().observe(this) {
            // Null or empty content from getContentIfNotHandled is ignored; any other content
            // jumps to the composition tab.
            if (it.getContentIfNotHandled().isNullOrEmpty()) {
                return@observe
            }
            select(1)
        }
        getLifeViewMidel().getImageTxt().observe(this) {
            if (it.getContentIfNotHandled().isNullOrEmpty()) {
                return@observe
            }
            select(3)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_home->{
                select(0)
            }
            R.id.ll_com_position->{
                select(1)
            }
            R.id.ll_ppt->{
                select(2)
            }
            R.id.ll_image_txt->{
                select(3)
            }
            R.id.ll_my->{
                select(4)
            }
        }
    }

    /**
     * 选择
     * @param index 选中的position
     */
    private fun select(index: Int) {
        // Nothing is done once the activity is finishing or destroyed, when committing a fragment
        // transaction is not appropriate.
        if (isFinishing || isDestroyed) {
            return
        }
        normal()
        synchronized(fragmentManager!!) {
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            for (i in fragments.indices) {
                // Only fragments that are currently visible are hidden, all in the same
                // transaction as the show.
                if (fragments[i].isVisible) {
                    fragmentTransaction.hide(fragments[i])
                }
            }
            // Each fragment is added the first time it is chosen. After that it is only hidden and
            // shown, so it keeps its view state between switches.
            if (!fragments[index].isAdded) {
                fragmentTransaction.add(R.id.fl_content, fragments[index])
            }
            fragmentTransaction.show(fragments[index])
            fragmentTransaction.commit()
            // normal has already set every tab to the grey idle style, so only the chosen tab is
            // changed to the green selected style here.
            when (index) {
                0 -> {
                    binding.ivHome.setImageResource(R.mipmap.icon_table_main2)
                    binding.tvHome.setTextColor(Color.parseColor("#00A975"))
                }
                1 -> {
                    binding.ivComPosition.setImageResource(R.mipmap.icon_table_com_position2)
                    binding.tvComPosition.setTextColor(Color.parseColor("#00A975"))
                }
                2 -> {
                    binding.ivPpt.setImageResource(R.mipmap.icon_table_ppt2)
                    binding.tvPpt.setTextColor(Color.parseColor("#00A975"))
                }
                3 -> {
                    binding.ivImageTxt.setImageResource(R.mipmap.icon_table_image_txt2)
                    binding.tvImageTxt.setTextColor(Color.parseColor("#00A975"))
                }
                4 -> {
                    binding.ivMy.setImageResource(R.mipmap.icon_table_my2)
                    binding.tvMy.setTextColor(Color.parseColor("#00A975"))
                }
            }
        }
    }

    /**
     * 正常
     */
    private fun normal() {
        binding.ivHome.setImageResource(R.mipmap.icon_table_main1)
        binding.ivComPosition.setImageResource(R.mipmap.icon_table_com_position1)
        binding.ivPpt.setImageResource(R.mipmap.icon_table_ppt1)
        binding.ivImageTxt.setImageResource(R.mipmap.icon_table_image_txt1)
        binding.ivMy.setImageResource(R.mipmap.icon_table_my1)
        binding.tvHome.setTextColor(Color.parseColor("#86909C"))
        binding.tvComPosition.setTextColor(Color.parseColor("#86909C"))
        binding.tvPpt.setTextColor(Color.parseColor("#86909C"))
        binding.tvImageTxt.setTextColor(Color.parseColor("#86909C"))
        binding.tvMy.setTextColor(Color.parseColor("#86909C"))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount of 0 ignores the auto-repeat events of a held key. Only the first back event
        // counts toward exiting.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // For example, a press at 10000 ms shows the toast and stores 10000. A second press at
        // 11500 ms is 1500 ms later, which is not over 2000, so every activity is finished. A
        // press at 12500 ms would show the toast again instead.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.showCenter("再按一次退出" + resources.getString(R.string.app_name))
            mExitTime = System.currentTimeMillis()
        } else {
            ActivityUtils.finishAllActivities()
            finish()
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        HttpUtil.get("user/getinfo", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val userInfo = GsonUtils.fromJson(response, UserInfoBean::class.java)
                // A parse result of null or any code other than 200 clears the user in the view
                // model. A 200 response is saved to both LoginUtil and the view model.
                if (userInfo?.code == 200) {
                    LoginUtil.setUserInfo(userInfo)
                    getLifeViewMidel().setUserInfo(userInfo)
                }else{
                    getLifeViewMidel().setUserInfo(null)
                }
            }

            // A failed request leaves the user info in the view model as it was.
            override fun onError(error: String?) {
            }
        })
    }

    companion object {
        /**
         * 打开
         */
        fun openActivity() {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }
}
