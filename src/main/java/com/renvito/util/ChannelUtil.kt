/*
 * Reads the CHANNEL value from the application's manifest meta-data.
 */
package com.renvito.util

import android.content.pm.PackageManager
import android.text.TextUtils
import com.renvito.base.appContext

object ChannelUtil {
    fun getChannel(): String {
        val packageManager = appContext.packageManager
        try {
            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
            // Only a non-empty value is returned; an empty value, missing meta-data or any
            // exception falls through to "default".
            applicationInfo.metaData.getString("CHANNEL")?.takeIf { !TextUtils.isEmpty(it) }?.let { return it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "default" // 默认渠道
    }
}
