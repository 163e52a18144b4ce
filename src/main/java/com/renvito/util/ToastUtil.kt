/*
 * Shows short toasts centered on screen with the custom toast layout; showCenterTips adds a
 * success or failure icon above the text.
 */
package com.renvito.util

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.renvito.R
import com.renvito.base.appContext

/**
 * 居中显示的提示
 */
object ToastUtil {

    fun showCenter(msg: String?) {
        make(msg).show()
    }

    /** 带成功或失败图标的提示 */
    fun showCenterTips(msg: String?, success: Boolean) {
        val toast = make(msg)
        // The icon goes in the top drawable slot of tv_msg. The ?. calls skip it if the toast has
        // no view or no tv_msg.
        toast.view?.findViewById<TextView>(R.id.tv_msg)?.setCompoundDrawablesWithIntrinsicBounds(
            0, if (success) R.mipmap.icon_toast_success else R.mipmap.icon_toast_fail, 0, 0
        )
        toast.show()
    }

    private fun make(msg: String?): Toast {
        val toast = Toast.makeText(appContext, msg ?: "", Toast.LENGTH_SHORT)
        val view = LayoutInflater.from(appContext).inflate(R.layout.toast, null)
        view.findViewById<TextView>(R.id.tv_msg).text = msg
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }
}
