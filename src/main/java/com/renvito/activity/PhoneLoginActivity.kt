/*
 * Runs the phone-number login screen. The user can request a verification code and log in with it,
 * log in as a tourist keyed by the device's Android ID, or switch to LoginActivity. Tapping the
 * tourist, login or send-code button only acts when the agreement checkbox cbBox is ticked. Both
 * login paths store the returned token and userId in SPUtils and then call getUserInfo.
 * getUserInfo fetches the profile, passes it to LoginUtil and getLifeViewMidel(), then closes
 * LoginActivity and this screen.
 */
package com.renvito.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.bean.LoginBean
import com.renvito.bean.TouristBean
import com.renvito.bean.UserInfoBean
import com.renvito.databinding.ActivityPhoneLoginBinding
import com.renvito.util.CountDownHelper
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.SpanUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

class PhoneLoginActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Starts this screen through ActivityUtils with no extras.
         */
        fun openActivity() {
            ActivityUtils.startActivity(PhoneLoginActivity::class.java)
        }
    }

    private lateinit var binding: ActivityPhoneLoginBinding

    /**
     * binding is lateinit and is only assigned here, so any use of it before getLayout runs throws
     * UninitializedPropertyAccessException.
     */
    override fun getLayout(): View {
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

        // The three trailing strings mark the clickable segments of the agreement text. Only
        // positions 0 and 2 are handled, so a tap on position 1, the "&", does nothing.
        SpanUtil.setColorTextClick(
            binding.tvXieyi, "我已阅读《用户手册》 &《 隐私政策》", Color.parseColor("#1d2129"),
            object : SpanUtil.ClickListener {
                override fun click(position: Int) {
                    when (position) {
                        0 -> {
                            // 跳转到用户协议
                            WebViewActivity.openActivity(
                                this@PhoneLoginActivity,
                                "http://policy.example/agreement.html",
                                "用户协议"
                            )
                        }

                        2 -> {
                            WebViewActivity.openActivity(
                                this@PhoneLoginActivity,
                                "http://policy.example/privacy.html",
                                "隐私政策"
                            )
                        }
                    }
                }

            },
            "《用户手册》", "&", "《 隐私政策》")

        // All four views share this activity as their listener, and onClick tells them apart by
        // view id.
        binding.llWx.setOnClickListener(this)
        binding.llYouke.setOnClickListener(this)
        binding.llLogin.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_wx -> {
                LoginActivity.openActivity()
            }

            R.id.ll_youke -> {
                if (binding.cbBox.isChecked) {
                    tourist()
                } else {
                    ToastUtil.showCenter("请阅读用户手册与隐私协议")
                }
            }

            R.id.ll_login -> {
                if (binding.cbBox.isChecked) {
                    login()
                } else {
                    ToastUtil.showCenter("请阅读用户手册与隐私协议")
                }
            }

            R.id.tv_send -> {
                if (binding.cbBox.isChecked) {
                    // The phone number is checked here so the button is not disabled and the
                    // countdown is not started for an empty number. getCode repeats the check on
                    // its own.
                    if (TextUtils.isEmpty(binding.edtPhone.text)) {
                        ToastUtil.showCenter("请输入电话号码")
                        return
                    }
                    getCode()
                    // The countdown starts as soon as the request is sent and does not depend on
                    // its result. It runs 60000 ms in 1000 ms ticks, so a tick with 45000 ms left
                    // shows "45s". When it ends, the button is clickable again and its label is
                    // restored.
                    binding.tvSend.isClickable = false
                    CountDownHelper.startCountDown(60000, 1000, {
                        binding.tvSend.text = "${it / 1000}s"
                    }, {
                        binding.tvSend.isClickable = true
                        binding.tvSend.text = "获取验证码"
                    })
                } else {
                    ToastUtil.showCenter("请阅读用户手册与隐私协议")
                }
            }
        }
    }

    /**
     * Posts userPhone to phone/code. Both callbacks are empty, so neither success nor failure
     * shows anything to the user.
     */
    private fun getCode() {
        val phone = binding.edtPhone.text.toString()
        if (phone.isEmpty()) {
            ToastUtil.showCenter("请输入电话号码")
            return
        }
        val p = HashMap<String, String>();
        p["userPhone"] = phone
        HttpUtil.post("phone/code", p, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
            }

            override fun onError(error: String?) {
            }
        })
    }

    /**
     * The phone number is validated before the code, and each empty field shows its own toast and
     * returns before any request is made.
     */
    private fun login() {
        val code = binding.edtCode.text.toString()
        val phone = binding.edtPhone.text.toString()
        if (phone.isEmpty()) {
            ToastUtil.showCenter("请输入手机号码")
            return
        }
        if (code.isEmpty()) {
            ToastUtil.showCenter("请输入验证码")
            return
        }
        val p = HashMap<String, String>()
        p["vcode"] = code
        p["userPhone"] = phone
        HttpUtil.post("phone/login", p, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, LoginBean::class.java)
                // A code of 200 means success. The token and userId are written to SPUtils before
                // getUserInfo is called, so they are already stored when the profile request is
                // made.
                if (bean.code == 200) {
                    SPUtils.getInstance().put("token", bean.data.token)
                    SPUtils.getInstance().put("userId", bean.data.userId)
                    getUserInfo()
                } else {
                    // For any other code, the server's msg is shown as a toast.
                    ToastUtil.showCenter(bean.msg.toString())
                }
            }

            override fun onError(error: String?) {
                ToastUtil.showCenter("登录失败,请重试")
            }
        })
    }

    /**
     * Sends a GET with no parameters. On code 200, it stores the profile in LoginUtil and
     * getLifeViewMidel(), finishes any LoginActivity and then finishes this screen. A null parse
     * or a non-200 code clears the shared user info to null. A network error only shows a toast
     * and leaves the stored info as it was.
     */
    private fun getUserInfo() {
        HttpUtil.get("user/getinfo", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, UserInfoBean::class.java)
                if (bean != null) {
                    if (bean.code == 200) {
                        LoginUtil.setUserInfo(bean)
                        getLifeViewMidel().setUserInfo(bean)
                        ActivityUtils.finishActivity(LoginActivity::class.java)
                        finish()
                    } else getLifeViewMidel().setUserInfo(null)
                } else
                    getLifeViewMidel().setUserInfo(null)
            }

            override fun onError(error: String?) {
                ToastUtil.showCenter("登录失败,请重试")
            }
        })
    }

    /**
     * Logs in as a tourist, sending the device's Android ID as userName together with a fixed
     * passWord value.
     */
    private fun tourist() {
        val p = HashMap<String, String>()
        p["passWord"] = "123456"
        val androidID = DeviceUtils.getAndroidID()
        p["userName"] = androidID

        HttpUtil.post("tourist/login", p, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, TouristBean::class.java)
                // Success follows the same token, userId and getUserInfo path as phone login. A
                // non-200 code is ignored without any message.
                if (bean.code == 200) {
                    SPUtils.getInstance().put("token", bean.data.token)
                    SPUtils.getInstance().put("userId", bean.data.userId)
                    getUserInfo()
                }
            }

            override fun onError(error: String?) {
                ToastUtil.showCenter("登录失败,请重试")
            }
        })
    }

}
