/*
 * Wraps a LoadingDialogEntity built from the given context and shows or hides it with a message.
 * The call is skipped when the owning Activity is finishing (show) or destroyed (dismiss); a
 * context that is not an Activity never blocks either call.
 */
package com.alvitia.android.lib.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.ralberia.app.R;

/**
 * Activity 的加载对话框；Activity 结束后再调用 show/dismiss 也不会出错。
 */
public class LoadingDialog {

    private final Context context;
    private final LoadingDialogEntity dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new LoadingDialogEntity(context, R.style.CustomProgressDialog);
    }

    public void show() {
        show("正在加载…");
    }

    public void show(String msg) {
        ((TextView) dialog.findViewById(R.id.dialog_loading_text)).setText(msg);
        if (!dialog.isShowing() && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dialog.dismiss();
        }
    }
}
