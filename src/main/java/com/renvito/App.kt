/*
 * Sets the shared appContext to this Application, then initializes blankj utilcode with it.
 */
package com.renvito

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.renvito.base.appContext

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        Utils.init(this)
    }
}
