/*
 * Shows a dialog that copies a fixed account string to the clipboard, confirms with a centred
 * toast and closes; the close icon only dismisses.
 */
package com.renvito.dialog

import android.content.Context
import android.view.View

import com.renvito.base.BaseDialog
import com.renvito.databinding.DialogKefuBinding
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ClipboardUtils

class KefuDialog(context: Context) : BaseDialog(context) {
    private lateinit var binding: DialogKefuBinding

    override fun getLayout(): View {
       binding = DialogKefuBinding.inflate(layoutInflater)
       return binding.root
    }

    override fun initData() {
        // 复制客服账号到剪贴板
        binding.tvCopy.setOnClickListener {
            // The copied text is a literal, so changing the account means editing it here.
            ClipboardUtils.copyText("service_10001")
            ToastUtil.showCenter("复制成功")
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
