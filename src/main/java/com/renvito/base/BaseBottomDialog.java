/*
 * Base for dialogs that keep BaseDialog's layout and initData flow but use the bottomdialog theme.
 */
package com.renvito.base;

import android.content.Context;

import com.renvito.R;

/**
 * 从底部弹出的弹框的基类
 */
public abstract class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context) {
        super(context, R.style.bottomdialog);
    }
}
