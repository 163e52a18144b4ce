package com.renvito.activity

import com.renvito.util.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class CompositionDetailActivityHtmlToWordClosure1x1(
    private val activity: CompositionDetailActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissDialog()
        ToastUtil.showCenter("文档分享失败,请重试")
    }
}
