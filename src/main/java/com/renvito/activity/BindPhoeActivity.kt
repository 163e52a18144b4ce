/*
 * Binds a phone number to the signed-in account. The user requests a verification code for the
 * typed number, ticks the agreement row and submits the number with the code. On a 200 reply the
 * profile is fetched again, stored through LoginUtil and the shared view model, and the screen
 * closes. The agreement row's selected flag is the only record of consent, and bindPhone checks it
 * first. Sending a code locks the send button for a 60-second countdown, and the countdown's
 * finish callback unlocks it.
 */
package com.renvito.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.bean.Commbean
import com.renvito.bean.UserInfoBean
import com.renvito.databinding.ActivityBindPhoneBinding
import com.renvito.util.CountDownHelper
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.SpanUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils

class BindPhoeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityBindPhoneBinding

    override fun getLayout(): View? {
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The click position follows the order of the three trailing span strings. Position 0 is
        // the first bracketed title and opens the user agreement page, 2 is the privacy title, and
        // 1, the ampersand, opens nothing.
        SpanUtil.setColorTextClick(
            binding.tvXieyiTxt,
            "我已阅读 《用户手册》 &《 隐私政策》",
            Color.parseColor("#000000"),
            object : SpanUtil.ClickListener {
                override fun click(position: Int) {
                    when (position) {
                        0 ->
                            //用户协议
                            WebViewActivity.openActivity(this@BindPhoeActivity,"http://docs.example/yhxy.html","用户协议")
                        2 ->
                            //隐私政策
                            WebViewActivity.openActivity(this@BindPhoeActivity,"http://docs.example/yszc.html","隐私政策")
                    }
                }
            },
            "《用户手册》",
            "&",
            "《 隐私政策》",
        )
        setBarTop(binding.rlTitle)
        binding.tvTitle.text = "绑定手机号"

        binding.ivBack.setOnClickListener { finish() }

        // The row starts unchecked, and bindPhone reads this isSelected flag, not the check icon.
        binding.llXieyi.isSelected = false
        binding.llXieyi.setOnClickListener(this)
        binding.llBind.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_xieyi -> {
                if (binding.llXieyi.isSelected) {
                    binding.llXieyi.isSelected = false
                    binding.ivCheck.setImageResource(R.mipmap.icon_uncheck_pay)
                } else {
                    binding.llXieyi.isSelected = true
                    binding.ivCheck.setImageResource(R.mipmap.icon_check_pay)
                }
            }

            R.id.ll_bind -> {
                bindPhone()
            }

            R.id.tv_send -> {
                if (TextUtils.isEmpty(binding.edtPhone.text)) {
                    ToastUtil.showCenter("请输入电话号码")
                    return
                }
                getCode()
                // The countdown starts as soon as the request is sent, without waiting for its
                // reply. For example, a tick at 42500 ms left shows "42s", because the division
                // truncates.
                binding.tvSend.isClickable = false
                CountDownHelper.startCountDown(
                    60000,
                    1000,
                    { millisUntilFinished -> binding.tvSend.text = (millisUntilFinished / 1000).toString() + "s" },
                    {
                        binding.tvSend.isClickable = true
                        binding.tvSend.text = "获取验证码"
                    }
                )
            }
        }
    }

    /**
     * Posts the typed number under the userPhone key. Neither callback looks at the reply, so the
     * user gets no feedback from this request.
     */
    private fun getCode(){
        val phone = binding.edtPhone.text.toString()
        if(phone.isEmpty()){
            ToastUtil.showCenter("请输入电话号码")
            return
        }
        val map = HashMap<String, String>()
        map.put("userPhone", phone)
        HttpUtil.post("user/phoneBindCode",map, object : HttpUtil.RequestListener{
            override fun onSuccess(response: String) {

            }

            override fun onError(error: String?) {

            }

        })
    }

    /**
     * Checks run in the order consent, phone, code. The first failure shows a toast and returns,
     * so one tap gives at most one message and never sends an incomplete request.
     */
    private fun bindPhone() {

        if(!binding.llXieyi.isSelected){
            ToastUtil.showCenter("请同意隐私协议")
            return
        }

        val code = binding.edtCode.text.toString()
        val phone = binding.edtPhone.text.toString()

        if(phone.isEmpty()){
            ToastUtil.showCenter("请输入电话号码")
            return
        }
        if(code.isEmpty()){
            ToastUtil.showCenter("请输入验证码")
            return
        }

        val map = HashMap<String, String>()
        map.put("vcode", code)
        map.put("userPhone", phone)

        HttpUtil.post("user/phoneBind", map, object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                // A null bean or a non-200 code both go to the toast. When the bean itself is
                // null, msg?.toString() gives the literal text "null".
                val commbean: Commbean? = GsonUtils.fromJson(response, Commbean::class.java)
                if (commbean != null && commbean.code==200) {
                    getUserInfo()
                }else{
                    ToastUtil.showCenter(commbean?.msg.toString())
                }
            }

            override fun onError(error: String?) {

            }

        })

    }

    /**
     * Called only after a successful bind. A 200 reply saves the profile and finishes the screen,
     * while any other reply clears the view model's user info and leaves the screen open.
     */
    private fun getUserInfo(){
        HttpUtil.get("user/getinfo",null,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                val bean: UserInfoBean? = GsonUtils.fromJson(response, UserInfoBean::class.java)
                if (bean != null && bean.code==200) {
                    LoginUtil.setUserInfo(bean);
                    getLifeViewMidel().setUserInfo(bean)
                    ToastUtil.showCenter("绑定成功")
                    finish()
                }else{
                    getLifeViewMidel().setUserInfo(null)
                }
            }

            override fun onError(error: String?) {

            }

        })
    }

    companion object {
        fun openActivity() {
            ActivityUtils.startActivity(BindPhoeActivity::class.java)
        }

    }
}
