/*
 * Declares a dialog on BaseDialog that overrides the layout and data hooks the base class
 * declares.
 */
package com.renvito.dialog

import android.content.Context
import android.view.View

import com.renvito.base.BaseDialog

class BuyDialog(context: Context) :BaseDialog(context){
    override fun getLayout(): View {
        TODO("Not yet implemented")
    }

    override fun initData() {
        TODO("Not yet implemented")
    }

}
