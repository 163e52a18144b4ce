/*
 * Decides at startup whether the stored "isagree" preference has been set. If it has not, shows an
 * agreement dialog and, on agreement, saves the flag and opens the main screen. If it has, goes
 * straight to the main screen.
 */
package com.renvito.activity

import android.view.View

import com.renvito.base.BaseActivity
import com.renvito.databinding.ActivitySplashBinding
import com.renvito.dialog.XieyiDialog
import com.blankj.utilcode.util.SPUtils

class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    private var agreeDialog: XieyiDialog? = null

    override fun getLayout(): View? {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        // Returning null means no view from this method is set as content; the binding is still
        // inflated.
        return null
    }

    override fun initData() {
        val isagree: Boolean = SPUtils.getInstance().getBoolean("isagree", false)
        if (!isagree) {
            agreeDialog = XieyiDialog(this)
            agreeDialog?.setOnAgreeListener(object : XieyiDialog.OnAgreeListener {
                override fun onAgree(isAgree: Boolean) {
                    // A false result does nothing here, so the user stays on this screen.
                    if (isAgree) {
                        SPUtils.getInstance().put("isagree", true)
                        gotoMain()
                    }
                }
            })
            agreeDialog?.show()
        }else {
            gotoMain()
        }
    }

    private fun gotoMain() {
        MainActivity.openActivity()
        // Finishing removes this screen, so Back from the main screen does not return here.
        finish()
    }


}
