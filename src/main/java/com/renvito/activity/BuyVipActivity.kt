/*
 * Shows membership plans in a three-column grid, lets the user pick a plan and a payment channel,
 * then asks the server to create an order and, for the WeChat channel, passes the returned signed
 * parameters to the WeChat SDK. The selected plan lives in memberId, amount, desc and content.
 * getGoods fills these from the first plan, a grid tap overwrites them, and payParams reads them.
 * initData must create mIWXAPI before a payment can be sent. When the view model's WeChat pay
 * event later carries a non-empty value, getUserInfo reloads the profile and announces success.
 */
package com.renvito.activity

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.renvito.R
import com.renvito.adapter.GoodsAdapter
import com.renvito.base.BaseActivity
import com.renvito.bean.UserInfoBean
import com.renvito.bean.VipGoodsBean
import com.renvito.bean.VipGoodsData
import com.renvito.databinding.ActivityBuyVipBinding
import com.renvito.dialog.VipPricyDialog
import com.renvito.util.GlideUtil
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.SpanUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

class BuyVipActivity : BaseActivity() ,View.OnClickListener{

    /**
     * Inflated in getLayout; every other method reads it, so it must be assigned before initData
     * runs.
     */
    private lateinit var binding:ActivityBuyVipBinding
    private val adapter=GoodsAdapter()
    /**
     * Backing data handed to the adapter once in initData; getGoods refills this same list in
     * place and calls notifyDataSetChanged instead of submitting a new list.
     */
    private val list= mutableListOf<VipGoodsData>()
    /**
     * 1 selects the "ALIPAY" channel and 2 selects "WECHAT"; only 2 builds a PayReq on success.
     */
    private var payType=2
    companion object {
        fun openActivity() {
            ActivityUtils.startActivity(BuyVipActivity::class.java)
        }
    }


    /**
     * Stays empty, with amount 0.0, until getGoods returns or a plan is tapped, so a purchase
     * tapped earlier posts these defaults.
     */
    private var memberId=""
    private var amount=0.0
    private var desc=""
    private var content=""

    private var mIWXAPI: IWXAPI? = null

    override fun getLayout(): View {
        binding=ActivityBuyVipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        binding.tvUserName.text=LoginUtil.getUserInfo()?.data?.userInfoVO?.nickName
        GlideUtil.loadHeadImage(LoginUtil.getUserInfo()?.data?.userInfoVO?.avatar,binding.ivAvatar)
        setBarTop(binding.rlTitle)
        binding.tvTitle.text = "开通会员"
        binding.ivBack.setOnClickListener {
            finish()
        }
        //布局样式
        val manager = object : GridLayoutManager(this@BuyVipActivity, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        manager.orientation=GridLayoutManager.VERTICAL
        binding.recyGoods.layoutManager = manager
        binding.recyGoods.adapter = adapter
        adapter.submitList(list)
        // Copies the same fields that getGoods takes from index 0; i indexes list directly, so
        // list and adapter must hold the same order.
        adapter.setOnItemClickListener { _, _, i ->
            content=list[i].mdContent
            memberId=list[i].id.toString()
            amount=list[i].mbNowPrice
            desc=list[i].mbTitle
            binding.tvVipDesc.text=Html.fromHtml(list[i].mdContent, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
            adapter.setSelectPosition(i)
            // A full refresh redraws both the previously selected cell and the new one.
            adapter.notifyDataSetChanged()
        }
        getGoods()
        binding.llAliPay.setOnClickListener(this)
        binding.llWxPay.setOnClickListener(this)
        binding.tvOpenVip.setOnClickListener(this)

        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXAPI?.registerApp("YOUR_WX_APP_ID")
        // Only a non-empty event value triggers the profile reload.
        getLifeViewMidel().getWxPay().observe(this){
           it.getContentIfNotHandled()?.let {
               if(!TextUtils.isEmpty(it))
               getUserInfo()
           }
        }

        SpanUtil.setColorTextClick(binding.tvAgree,"我已阅读并同意<<会员服务隐私协议>>",Color.parseColor("#87F186"),object :SpanUtil.ClickListener{
            override fun click(position: Int) {
                // Index 0 is the only clickable segment passed in, the protocol title, which opens
                // the protocol dialog.
                if(position==0){
                    VipPricyDialog.show(this@BuyVipActivity)
                }
            }
        },"<<会员服务隐私协议>>")
        // Defaults to WeChat so the checked icon matches payType.
        payType=2
        binding.ivWxPay.setImageResource(R.mipmap.icon_check_pay)
        binding.ivAliPay.setImageResource(R.mipmap.icon_uncheck_pay)
    }

    private fun getGoods(){
        HttpUtil.get("my/member/list",null,object :HttpUtil.RequestListener{
            override fun onSuccess(json: String) {
                // Cleared before the response code is checked.
                list.clear()
                val vipGoodsBean= GsonUtils.fromJson(json, VipGoodsBean::class.java)
                if(vipGoodsBean!=null&&vipGoodsBean.code==200){
                    vipGoodsBean.rows?.let {
                        list.addAll(it)
                    }
                    // Preselects the first plan's data, but the adapter's highlighted position is
                    // not set here.
                    if(list.size>0){
                        memberId=list[0].id.toString()
                        amount=list[0].mbNowPrice
                        desc=list[0].mbTitle
                    }
                    if(list.size>0){
                        binding.tvVipDesc.text=Html.fromHtml(list[0].mdContent, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                        content=list[0].mdContent
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(error: String?) {

            }

        })
    }

    /**
     * The two channel rows switch payType and swap the check icons; the open button starts the
     * order request.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.ll_ali_pay->{
                payType=1
                binding.ivAliPay.setImageResource(R.mipmap.icon_check_pay)
                binding.ivWxPay.setImageResource(R.mipmap.icon_uncheck_pay)
            }
            R.id.ll_wx_pay->{
                payType=2
                binding.ivWxPay.setImageResource(R.mipmap.icon_check_pay)
                binding.ivAliPay.setImageResource(R.mipmap.icon_uncheck_pay)
            }
            R.id.tv_open_vip->payParams()
        }
    }

    private fun payParams(){
        showDialog("")
        // memberId is sent under both memberId and mbId, and desc under both desc and mbTitle.
        val map:MutableMap<String, Any> = HashMap()
        map["amount"]=amount
        map["memberId"]=memberId
        map["desc"]=desc
        map["mbId"]=memberId
        map["mbTitle"]=desc
        map["dataStatus"]="AIZW"
        map["orderType"]="MEMBER"
        map["payChannel"]=if (payType==1)"ALIPAY" else "WECHAT"
        HttpUtil.post("wxpay/payWx",map,object :HttpUtil.RequestListener{
            override fun onSuccess(json: String) {
                try {
                    // Reads the order fields from the response's data object; packageValue is the
                    // fixed "Sign=WXPay" that the WeChat app-pay request expects.
                    if(payType==2){
                        val jso=JSONObject(json)
                        val jsonObject=jso.optJSONObject("data")
                        val wxJo = JSONObject(jsonObject.toString())
                        val request = PayReq()
                        request.appId = wxJo.optString("appId")
                        request.partnerId = wxJo.optString("partnerid")
                        request.prepayId = wxJo.optString("prepayid")
                        request.packageValue = "Sign=WXPay"
                        request.nonceStr = wxJo.optString("noncestr")
                        // timestamp is read as a number and turned into text, e.g. 123456 becomes
                        // "123456"; a missing field gives "0".
                        request.timeStamp = wxJo.optLong("timestamp").toString() + ""
                        request.sign = wxJo.optString("sign")
                        mIWXAPI?.sendReq(request)
                    }
                }catch(e:Exception){
                    e.printStackTrace()
                }
                dismissDialog()
            }

            override fun onError(error: String?) {
                dismissDialog()
            }

        })
    }

    /**
     * On code 200, shows the success toast and stores the new profile both in LoginUtil and in the
     * shared view model.
     */
    private fun getUserInfo(){
        HttpUtil.get("user/getinfo",null,object :HttpUtil.RequestListener{
            override fun onSuccess(json: String) {
                val userInfo=GsonUtils.fromJson(json, UserInfoBean::class.java)
                if(userInfo!=null&&userInfo.code==200){
                    ToastUtil.showCenter("支付成功")
                    LoginUtil.setUserInfo(userInfo)
                    getLifeViewMidel().setUserInfo(userInfo)
                }
            }

            override fun onError(error: String?) {

            }

        })
    }

}
