/*
 * Base dialog that uses the FullDialog theme unless a subclass passes another, and builds its
 * content in onCreate.
 */
package com.renvito.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.renvito.R;

/**
 * 居中弹框的基类
 */
public abstract class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        this(context, R.style.FullDialog);
    }

    protected BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract View getLayout();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initData, so subclasses can reach their views there.
        setContentView(getLayout());
        initData();
    }
}
