/*
 * Login screen that offers phone login, WeChat authorization and guest login. The WeChat path is
 * split. wxLogin sends an authorization request, and the returned code comes in through the view
 * model LiveData observed in initData, which passes it to wxLoginLocal. That method and youkeLogin
 * both post to the server, and on code 200 they save token and userId and then call getUserInfo.
 * getUserInfo stores and publishes the profile, then closes PhoneLoginActivity and this screen. A
 * broadcast receiver re-registers the WeChat app id whenever its refresh action arrives, and
 * onDestroy unregisters it.
 */
package com.renvito.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.Toast
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.bean.LoginBean
import com.renvito.bean.UserInfoBean
import com.renvito.databinding.ActivityLoginBinding
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.SpanUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class LoginActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityLoginBinding

    private lateinit var api: IWXAPI
    /**
     * Kept so onDestroy can unregister the receiver; it stays null if registration never happened.
     */
    private var refreshReceiver: BroadcastReceiver? = null

    companion object {
        fun openActivity() {
            ActivityUtils.startActivity(LoginActivity::class.java)
        }
    }

    override fun getLayout(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Agreement line with clickable spans. Click positions 0 and 2 open the agreement and
        // privacy web pages, and any other position does nothing.
        SpanUtil.setColorTextClick(
            binding.tvXieyi, "我已阅读《用户手册》 &《 隐私政策》", Color.parseColor("#1d2129"), object : SpanUtil.ClickListener {
                override fun click(position: Int) {
                    when (position) {
                        0 -> {
                            WebViewActivity.openActivity(
                                this@LoginActivity,
                                "http://docs.example/user-agreement.html", "用户协议"
                            )
                        }
                        2 -> {
                            WebViewActivity.openActivity(
                                this@LoginActivity,
                                "http://docs.example/privacy-policy.html", "隐私政策"
                            )
                        }
                    }
                }

            },
            "《用户手册》", "&", "《 隐私政策》"
        )

        binding.llCcount.setOnClickListener(this)
        binding.llPhone.setOnClickListener(this)
        binding.llWxLogin.setOnClickListener(this)
        binding.llYouke.setOnClickListener(this)

        // api must exist before wxLogin or the refresh receiver use it, so it is created here
        // during initData.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID")

        // RECEIVER_EXPORTED exists only from API 33 (TIRAMISU), so the flag is passed only there.
        // It lets broadcasts sent by other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            }.also { refreshReceiver = it }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), RECEIVER_EXPORTED)


        } else {
            registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            }.also { refreshReceiver = it }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }
        // Only a non-null result of getContentIfNotHandled is passed on, so an event that was
        // already handled is not exchanged again.
        lifeViewMidel.getWxLogin().observe(this, {
            (it.getContentIfNotHandled())?.let {
                wxLoginLocal(it)
            }
        })

    }

    private fun wxLogin() {
        showDialog("")
        // Without the WeChat client installed, the dialog is hidden and a toast is shown, and no
        // request is sent.
        if (!api.isWXAppInstalled) {//没有安装微信的提示
            dismissDialog()
            Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // snsapi_userinfo asks WeChat for user-info authorization. This method does not wait for
        // the reply, so the dialog closes right after sendReq.
        val req: SendAuth.Req = SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
        dismissDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // This entry has no action.
            R.id.ll_ccount -> {
            }
            R.id.ll_phone -> {
                PhoneLoginActivity.openActivity()
            }
            R.id.ll_wx_login -> {
                // WeChat login proceeds only when the agreement checkbox is ticked; otherwise a
                // centered reminder is shown.
                if (binding.cbBox.isChecked)
                    wxLogin()
                else
                    ToastUtil.showCenter("请阅读用户手册与隐私协议")
            }
            R.id.ll_youke -> {
                youkeLogin()
            }
        }
    }

    private fun youkeLogin() {
        // Guest credentials are the device id from DeviceUtils as the user name, plus a fixed
        // password.
        val map = hashMapOf<String, String>()
        map.put("userPwd", "123456")
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId()
        map.put("userName", uniqueDeviceId)
        HttpUtil.post("tourist/login", map, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, LoginBean::class.java)
                bean?.run {
                    // Only code 200 is acted on; any other code ends silently, with no toast.
                    if (code == 200) {
                        // token and userId are saved before getUserInfo runs.
                        SPUtils.getInstance().put("token", data.token)
                        SPUtils.getInstance().put("userId", data.userId)
                        //再次获取用户信息
                        getUserInfo()

                    }
                }
            }

            override fun onError(error: String?) {
                ToastUtil.showCenter("登录失败,请重试")
            }

        })
    }

    private fun wxLoginLocal(code:String) {
        val map = hashMapOf<String, String>()
        map.put("code", code)
        HttpUtil.post("weixin/login", map, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, LoginBean::class.java)
                bean?.run {
                    // this.code is needed because the method parameter code shadows the bean's
                    // code inside run.
                    if (this.code == 200) {
                        SPUtils.getInstance().put("token", data.token)
                        SPUtils.getInstance().put("userId", data.userId)
                        //再次获取用户信息
                        getUserInfo()
                    }
                }
            }

            override fun onError(error: String?) {
                ToastUtil.showCenter("登录失败,请重试")
            }

        })

    }

    private fun getUserInfo() {
        HttpUtil.get("user/getinfo", null, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, UserInfoBean::class.java)
                // On success the profile is saved and published, then both PhoneLoginActivity and
                // this screen are finished. A null bean or a non-200 code publishes null instead
                // and leaves the screen open.
                if (bean != null && bean.code == 200) {
                    LoginUtil.setUserInfo(bean)
                    lifeViewMidel.setUserInfo(bean)
                    ActivityUtils.finishActivity(PhoneLoginActivity::class.java)
                    finish()
                } else
                    lifeViewMidel.setUserInfo(null)

            }

            // A network failure only shows a toast and does not publish null user info.
            override fun onError(error: String?) {
                ToastUtil.showCenter("登录失败,请重试")
            }

        })
    }

    override fun onDestroy() {
        // Unregisters only when a receiver was actually registered in initData.
        refreshReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }
}
