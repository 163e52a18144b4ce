/*
 * Shows a loading dialog with a title line and a loading image; setTitle can change the title, and
 * show applies it again on every display.
 */
package com.renvito.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import com.renvito.R
import com.renvito.base.BaseDialog
import com.renvito.databinding.DialogLoadingBinding
import com.renvito.util.GlideUtil

class LoadingDialog(context: Context,private var title:String) : BaseDialog(context){
    private lateinit var binding: DialogLoadingBinding
    private  val handler:Handler= Handler(Looper.getMainLooper())
    fun setTitle(title:String){
        this.title=title
    }

    override fun getLayout(): View {
      binding = DialogLoadingBinding.inflate(layoutInflater)
      return  binding.root
    }

     override fun initData() {
         binding.tvText.text=title
        // Posting to the main-looper handler defers the image load until the current main-thread
        // work finishes.
        handler.post { GlideUtil.loadImage(R.mipmap.loading,binding.ivLoading) }
    }

    override fun show() {
        super.show()
        // The binding is lateinit, so this line throws if show runs before getLayout has inflated
        // it.
        binding.tvText.text=title
    }

    override fun dismiss() {
        super.dismiss()
    }
}
