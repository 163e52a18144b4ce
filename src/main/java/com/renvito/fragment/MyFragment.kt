/*
 * Shows the user's profile card and sends taps on the profile screen to other activities. initData
 * wires the click handlers and observes user info from getLifeViewMidel(). Each emitted value goes
 * through setUserInfo, which draws either the member view or the guest view. Taps handled by
 * onClick pass a login check first, while the agreement, privacy and service rows have their own
 * listeners and skip that check.
 */
package com.renvito.fragment

import android.graphics.Color
import android.view.View
import com.renvito.R
import com.renvito.activity.BuyRecordActivity
import com.renvito.activity.BuyVipActivity
import com.renvito.activity.DownRecordActivity
import com.renvito.activity.FeedBackActivity
import com.renvito.activity.LoginActivity
import com.renvito.activity.MyCollectionActvity
import com.renvito.activity.UserInfoActivity
import com.renvito.activity.WebViewActivity
import com.renvito.base.BaseFragment
import com.renvito.bean.UserInfoBean
import com.renvito.databinding.FragMyBinding
import com.renvito.dialog.KefuDialog
import com.renvito.util.GlideUtil
import com.renvito.util.LoginUtil
import com.blankj.utilcode.util.SPUtils

class MyFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in getLayout, so getLayout must run before initData or any click handler touches
     * the views.
     */
    private lateinit var binding: FragMyBinding

    private var kefuDialog: KefuDialog? = null

    override fun getLayout(): View {
        binding = FragMyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Built once per initData call; it stays null if the fragment has no context at that
        // moment, and a tap on the service row then does nothing.
        kefuDialog = context?.let { KefuDialog(it) }
        binding.ivAvatar.setOnClickListener(this)
        binding.tvUserName.setOnClickListener(this)
        binding.llMyCollect.setOnClickListener(this)
        binding.llUser.setOnClickListener(this)
        binding.llBuy.setOnClickListener(this)
        // These three rows use lambdas instead of onClick, so they open even when the user is not
        // logged in.
        binding.llUserXieyi.setOnClickListener {
            context?.let { it1 ->
                WebViewActivity.openActivity(
                    it1,
                    "http://docs.example/user-agreement.html",
                    "用户协议"
                )
            }
        }
        binding.llYinsi.setOnClickListener {
            context?.let { it1 ->
                WebViewActivity.openActivity(
                    it1,
                    "http://docs.example/privacy-policy.html",
                    "隐私政策"
                )
            }
        }
        binding.llKefu.setOnClickListener {
            // The isShowing check stops a second tap from showing the dialog again while it is
            // already open.
            if (kefuDialog != null && !kefuDialog!!.isShowing) {
                kefuDialog?.show()
            }
        }
        binding.tvOpenVip.setOnClickListener(this)
        binding.ivEdit.setOnClickListener(this)
        binding.tvDownRecord.setOnClickListener(this)
        binding.llFeedBack.setOnClickListener(this)

        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed; a
        // null value reaches setUserInfo and leads to the guest state.
        getLifeViewMidel().getUserInfo().observe(this) {
            setUserInfo(it)
        }
    }

    override fun onClick(v: View?) {
        // Every view routed here needs a login: when logged out, a tap on any of them opens the
        // login screen instead of its own target.
        if (!LoginUtil.isLogin()) {
            LoginActivity.openActivity()
        } else {
            when (v?.id) {
                R.id.tv_open_vip -> BuyVipActivity.openActivity()
                R.id.ll_my_collect -> MyCollectionActvity.openActivity()
                R.id.tv_user_name -> {}
                R.id.iv_avatar -> UserInfoActivity.openActivity()
                R.id.ll_feed_back -> FeedBackActivity.openActivity()
                R.id.tv_down_record -> DownRecordActivity.openActivity()
                R.id.iv_edit, R.id.ll_user -> UserInfoActivity.openActivity()
                R.id.ll_buy -> BuyRecordActivity.openActivity()

            }
        }
    }

    private fun setUserInfo(userInfoBean: UserInfoBean?) {
        // Both the login flag and a non-null bean are required; if either fails, the guest branch
        // runs, which also clears the stored userId and token.
        if (LoginUtil.isLogin() && userInfoBean != null) {
            // Name and avatar come from the info LoginUtil keeps, not from userInfoBean; only the
            // VIP fields below read the bean.
            binding.tvUserName.text = LoginUtil.getUserInfo()?.data?.userInfoVO?.nickName
            GlideUtil.loadHeadImage(
                LoginUtil.getUserInfo()?.data?.userInfoVO?.avatar,
                binding.ivAvatar
            )
            binding.llVip.visibility = View.VISIBLE
            // An isVip of 0 gives the plain-member look; any other value shows the mbTitle text
            // with the VIP icon.
            if (userInfoBean.data.userInfoVO.isVip == 0) {
                binding.llVip.setSolidColor(Color.parseColor("#DEDEDE"))
                binding.tvVip.text = "普通会员"
                binding.ivVip.setImageResource(R.mipmap.icon_no_vip)
            } else {
                binding.llVip.setSolidColor(Color.parseColor("#FFE9CF"))
                binding.tvVip.text = userInfoBean.data.userInfoVO.mbTitle.toString()
                binding.ivVip.setImageResource(R.mipmap.icon_vip)
            }
        } else {
            // Not logged in: drop stored credentials and show the guest state
            SPUtils.getInstance().put("userId", "")
            SPUtils.getInstance().put("token", "")
            binding.tvUserName.text = "未登录"
            GlideUtil.loadHeadImage(R.mipmap.icon_avatar, binding.ivAvatar)
            binding.llVip.visibility = View.GONE
        }
    }
}
