/*
 * Reuses the WeChat callback activity under its own appId, but only a successful pay response
 * reaches LifeViewModel, as the string success; login responses are ignored here.
 */
package com.renvito.wxapi

import com.renvito.lifemodel.LifeViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * 微信支付的回调页：只有支付成功才通知 LifeViewModel
 */
class WXPayEntryActivity : WXEntryActivity() {
    override val appId = "YOUR_WX_APP_ID"

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LifeViewModel.getInstance().setWxpay("success")
        }
    }
}
