/*
 * Receives WeChat SDK callbacks. Each incoming intent is handed to the IWXAPI, which calls onReq
 * or onResp, and the activity then finishes at once. A successful SendAuth response passes its
 * code to LifeViewModel.setWxlogin; other responses are dropped.
 */
package com.renvito.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renvito.lifemodel.LifeViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录/绑定的回调页：授权成功后把 code 交给 LifeViewModel
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * The property is open so a subclass can register under its own ID. It is read in onCreate,
     * after construction, so the override applies.
     */
    protected open val appId = "YOUR_WECHAT_APP_ID"
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, appId, true)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LifeViewModel.getInstance().setWxlogin(resp.code)
        }
    }
}
