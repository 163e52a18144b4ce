package com.renvito.activity

import com.renvito.util.ShareUtil
import kotlinx.coroutines.CoroutineScope

internal class CompositionDetailActivitySaveFileClosure1x3(
    private val activity: CompositionDetailActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissDialog()
        val savedFile = activity.myFile
        if (savedFile != null) {
            ShareUtil.shareFileToWx(savedFile, savedFile.name + ".doc")
        }
    }
}
