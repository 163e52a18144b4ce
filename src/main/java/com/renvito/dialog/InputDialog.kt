/*
 * Shows a text entry dialog and hands the typed text to a callback when OK is pressed; the
 * companion show builds and displays one in a single call.
 */
package com.renvito.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.renvito.base.BaseDialog
import com.renvito.databinding.DialogInputBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class InputDialog(context: Context, private val number:Boolean, private val callBack:(String)->Unit) : BaseDialog(context){
    private lateinit var binding: DialogInputBinding
    companion object{
        fun show(context: Context,isNumber:Boolean,callBack:(String)->Unit){
            InputDialog(context,isNumber,callBack).show()

        }
    }
     override fun getLayout(): View {
        binding=DialogInputBinding.inflate(layoutInflater)
        return binding.root
    }

     override fun initData() {
        // Width is the screen width minus 50 dp, e.g. 1080 px minus 150 px at density 3 gives 930
        // px; height wraps the content.
        window?.setLayout(ScreenUtils.getScreenWidth()- SizeUtils.dp2px(50f), ViewGroup.LayoutParams.WRAP_CONTENT)

         // When number is true, the field switches to digit-only input; otherwise its input type
         // is left unchanged.
         if (number){
             binding.edtCustomer.inputType=EditorInfo.TYPE_CLASS_NUMBER
         }
         binding.tvOk.setOnClickListener {
             dismiss()
             // The text is passed on without checks, so the callback may receive an empty string.
             var value=binding.edtCustomer.text.toString()
             callBack(value)
         }
    }

}
