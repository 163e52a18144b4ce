/*
 * Shows the consent dialog for the user agreement and privacy policy, where marked phrases in the
 * body text become coloured links that open the matching page in WebViewActivity. Closing exits
 * the whole app, while agreeing notifies the listener set through setOnAgreeListener with true.
 */
package com.renvito.dialog

import android.content.Context
import android.graphics.Color
import android.view.View

import com.renvito.R
import com.renvito.activity.WebViewActivity
import com.renvito.base.BaseDialog
import com.renvito.databinding.DialogXieyiBinding
import com.renvito.util.SpanUtil
import com.blankj.utilcode.util.AppUtils

class XieyiDialog(context: Context) : BaseDialog(context),View.OnClickListener {
    private lateinit var binding: DialogXieyiBinding
    private var listener:OnAgreeListener? = null
    fun setOnAgreeListener(onAgreeListener: OnAgreeListener){
        this.listener=onAgreeListener
    }
    override fun getLayout(): View {
       binding = DialogXieyiBinding.inflate(layoutInflater)
       return  binding.root
    }

    override fun initData() {
        binding.tvTitle.text=" 《用户手册》 &《隐私政策》"
        binding.tvClose.setOnClickListener(this)
        binding.tvAgree.setOnClickListener(this)
        // The colour is parsed from a hex string, and Color.parseColor throws
        // IllegalArgumentException if that string is malformed.
        SpanUtil.setColorTextClick(binding.tvContent, binding.tvContent.text.toString(),Color.parseColor("#00A975"), object : SpanUtil.ClickListener {
            override fun click(position: Int) {
                // Position 0 opens the user agreement page and 1 opens the privacy policy, each
                // with its own screen title; any other value does nothing.
                when(position){
                    0 ->{
                        WebViewActivity.openActivity(context, "http://docs.example/user-agreement.html","用户协议")
                    }

                    1 ->{
                        WebViewActivity.openActivity(context, "http://docs.example/privacy-policy.html","隐私政策")
                    }
                }
            }
        },"《用户协议》","《隐私政策》")


    }

    override fun onClick(v: View?) {
        // Dismiss runs first for any clicked view, so the dialog is gone before the app exits or
        // the listener is called; with no listener, agreeing only dismisses.
        dismiss()
        when(v?.id){
            R.id.tv_close ->{
                AppUtils.exitApp()
            }

            R.id.tv_agree ->{
                listener?.onAgree(true)
            }
        }
    }

    interface OnAgreeListener{
        fun onAgree(isAgree: Boolean)
    }
}
