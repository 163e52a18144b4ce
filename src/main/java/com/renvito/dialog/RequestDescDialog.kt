/*
 * Shows a wrap-content dialog pinned to the top of the window, with description text supplied
 * before display.
 */
package com.renvito.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.renvito.base.BaseDialog
import com.renvito.databinding.DialogRequestpermissionBinding

class RequestDescDialog(context: Context) : BaseDialog(context){
    private lateinit var binding: DialogRequestpermissionBinding

    private var content=""
    fun setContent(content:String){
        // Only stored; the text reaches the view on the next show, so calling this while the
        // dialog is visible changes nothing on screen until then.
        this.content=content
    }
    override fun getLayout(): View {
        binding = DialogRequestpermissionBinding.inflate(layoutInflater)
        return binding.root
    }

     override fun initData() {
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
         window?.setGravity(Gravity.TOP)
    }

    override fun show() {
        super.show()
        binding.tvDesc.text=content
    }
}
