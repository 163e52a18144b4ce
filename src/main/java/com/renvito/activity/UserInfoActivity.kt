/*
 * Runs the signed-in user's profile screen. It shows the ID, avatar, nickname, phone and WeChat
 * binding, and offers exit, WeChat binding and account deletion. User data comes first from
 * LoginUtil's cached copy and then from the shared view model's live data. Both pass through
 * setUserInfo, which also writes the "去绑定" placeholder that onClick compares against before
 * allowing a bind action. WeChat binding is a chain: onClick sends an auth request, a code returns
 * through the view model's WeChat login event, bindWx posts it, and on success getUserInfo
 * refetches the profile and writes it to the view, the cache and the view model.
 */
package com.renvito.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.widget.Toast
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.bean.Commbean
import com.renvito.bean.UserInfoBean
import com.renvito.databinding.ActivityUserinfoBinding
import com.renvito.util.GlideUtil
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class UserInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in getLayout; initData reads its views, so getLayout must have run first.
     */
    private lateinit var binding: ActivityUserinfoBinding

    /**
     * The value copied to the clipboard by the ID row; setUserInfo sets it to "0" when given null.
     */
    private var userId = ""
    private lateinit var api: IWXAPI
    /**
     * Kept so onDestroy can unregister the same instance; stays null until initData registers it.
     */
    private var refreshReceiver: BroadcastReceiver? = null


    companion object{
        fun openActivity() {
            ActivityUtils.startActivity(UserInfoActivity::class.java)
        }
    }

    override fun getLayout(): View {
        binding = ActivityUserinfoBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initData() {
        setBarTop(binding.rlTitle)
        binding.tvTitle.text = "个人中心"

        binding.ivBack.setOnClickListener{
            finish()
        }

        binding.tvExit.setOnClickListener(this)
        binding.llBindPhone.setOnClickListener(this)
        binding.llBindWx.setOnClickListener(this)
        binding.llId.setOnClickListener(this)
        binding.llZhuxiao.setOnClickListener(this)

        // Fills the screen from the cache before the observer below emits anything.
        val userInfo = LoginUtil.getUserInfo()
        userInfo?.let {
            setUserInfo(it)
        }

        getLifeViewMidel().getUserInfo().observe(this){
            setUserInfo(it)
        }

        // Must exist before the receivers and the WeChat click branch use it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        api.registerApp("YOUR_WX_APP_ID")
        // Re-register the app whenever WeChat asks for a refresh
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 (TIRAMISU), registerReceiver needs an export flag, and RECEIVER_EXPORTED
            // lets a broadcast from another app reach this receiver.
            registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api.registerApp("YOUR_WX_APP_ID")
                }
            }.also { refreshReceiver = it }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), RECEIVER_EXPORTED)
        } else {
            registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api.registerApp("YOUR_WX_APP_ID")
                }
            }.also { refreshReceiver = it }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }
        // Only a non-null result of getContentIfNotHandled starts bindWx.
        getLifeViewMidel().getWxLogin().observe(this) {
            it.getContentIfNotHandled()?.let { it1 ->
                bindWx(it1)
            }
        }
    }

    override fun onClick(v: View?) {

        // Every click, exit included, needs a logged-in user; otherwise the login screen opens and
        // nothing else runs.
        if (!LoginUtil.isLogin()) {
            LoginActivity.openActivity()
            return
        }

        when(v?.id){
            // Clears the stored userId and token, then empties the cache and view model, so the
            // observer resets the screen to the logged-out values. The login screen then opens
            // while this activity stays open.
            R.id.tv_exit->{
                SPUtils.getInstance().put("userId", "")
                SPUtils.getInstance().put("token", "")

                LoginUtil.setUserInfo(null)
                getLifeViewMidel().setUserInfo(null)

                LoginActivity.openActivity()
            }
            R.id.ll_bind_phone->{
                // Matches only the placeholder set by setUserInfo, so once a number is shown the
                // row does nothing.
                if (binding.tvPhone.text == "去绑定"){
                    BindPhoeActivity.openActivity()
                }
            }
            R.id.ll_bind_wx->{
                if (binding.tvWxNickName.text == "去绑定"){
                    showDialog("")
                    // The dialog is closed on both paths; when WeChat is missing, the toast is
                    // shown and no request is sent.
                    if (!api.isWXAppInstalled) {
                        dismissDialog()
                        Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_login"
                    // The auth code comes back later through the view model's getWxLogin event,
                    // not here.
                    api.sendReq(req)
                    dismissDialog()
                }
            }
            R.id.ll_id->{
                ClipboardUtils.copyText(userId)
                ToastUtil.showCenter("复制成功")
            }
            R.id.ll_zhuxiao->{
                // logOff runs only from the "确定" button, which is set as the negative button; the
                // other button just dismisses.
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定注销账号并退出系统吗?该操作是不可能逆的,将会删除该账号所有信息!!!")
                    .setPositiveButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setNegativeButton("确定") { _, _ ->
                        logOff()
                    }
                    .show()
            }
        }
    }

    /**
     * A null bean shows the logged-out state, with ID "0" and both bind rows on the placeholder.
     */
    private fun setUserInfo(bean: UserInfoBean?){
        if(bean!=null){
            userId = bean.data.userId
            binding.tvUserId.text = bean.data.userId

            GlideUtil.loadHeadImage(bean.data.userInfoVO.avatar, binding.ivAvatar)
            binding.tvNickName.text = bean.data.userInfoVO.nickName

            if (bean.data.userInfoVO.phonenumber.isNullOrEmpty()){
                binding.tvPhone.text = "去绑定"
            }else{
                binding.tvPhone.text = bean.data.userInfoVO.phonenumber
            }

            if (bean.data.userInfoVO.openId.isNullOrEmpty()){
                binding.tvWxNickName.text = "去绑定"
            }else{
                // Once openId is set, the WeChat row shows the account nickname.
                binding.tvWxNickName.text = bean.data.userInfoVO.nickName
            }
        }else{
            userId = "0"
            binding.tvUserId.text = "0"

            // Still tries the cached avatar, which is itself null after an exit or logout.
            GlideUtil.loadHeadImage(LoginUtil.getUserInfo()?.data?.userInfoVO?.avatar, binding.ivAvatar)
            binding.tvNickName.text = "未登录"

            binding.tvWxNickName.text = "去绑定"
            binding.tvPhone.text = "去绑定"
        }

    }

    private fun bindWx(code: String){
        val data = hashMapOf<String, String>(
            "code" to code
        )
        HttpUtil.post("/user/wxBind", data, object: HttpUtil.RequestListener {
            override fun onError(error: String?) {
                ToastUtil.showCenter("绑定失败")
            }
            override fun onSuccess(response: String) {
                // A non-200 code or a null parse ends here with no message.
                val bean = GsonUtils.fromJson(response, Commbean::class.java)
                bean?.let {
                    if (it.code == 200){
                        getUserInfo()
                    }
                }
            }
        })
    }

    private fun getUserInfo(){
        HttpUtil.get("user/info", null, object: HttpUtil.RequestListener {
            override fun onError(error: String?) {
                ToastUtil.showCenter("绑定失败")
            }
            override fun onSuccess(response: String) {
                val bean = GsonUtils.fromJson(response, UserInfoBean::class.java)
                bean?.let {
                    if (it.code == 200){
                        // Setting the view model also fires the initData observer, which runs
                        // setUserInfo a second time with the same bean.
                        setUserInfo(it)
                        ToastUtil.showCenter("绑定成功")
                        LoginUtil.setUserInfo(it)
                        getLifeViewMidel().setUserInfo(it)
                    }
                }
            }
        })
    }

    private fun logOff(){
        showDialog("")
        val data = hashMapOf<String, String>(
            "userId" to SPUtils.getInstance().getString("userId")
        )
        HttpUtil.post("user/logout", data, object: HttpUtil.RequestListener {
            override fun onError(error: String?) {
                dismissDialog()
                ToastUtil.showCenter("注销失败")
            }
            override fun onSuccess(response: String) {
                dismissDialog()
                val bean = GsonUtils.fromJson(response, Commbean::class.java)
                bean?.let {
                    if (it.code == 200){
                        // Clears only the cache and the view model; the userId and token in
                        // SPUtils are left unchanged.
                        LoginUtil.setUserInfo(null)
                        getLifeViewMidel().setUserInfo(null)
                        ToastUtil.showCenter("注销成功")
                        finish()
                    } else {
                        ToastUtil.showCenter(it.msg)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, using the instance saved during initData.
        refreshReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }
}
