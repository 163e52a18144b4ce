@file:JvmName("AppContext")

package com.renvito.base

import android.content.Context

/** 全局 Application Context，由 App 在启动时设置 */
lateinit var appContext: Context

@JvmName("appContext")
fun getAppContext(): Context = appContext
