/*
 * A plain Dialog with the dialog_loading layout in the given theme; touching outside it does not
 * close it.
 */
package com.alvitia.android.lib.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralberia.app.R;

/**
 * 加载中对话框（转圈和一行文字）。
 */
public class LoadingDialogEntity extends Dialog {

    public LoadingDialogEntity(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
