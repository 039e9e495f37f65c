/*
 * Loading dialog built from a fixed layout and style; callers choose whether back and outside
 * touches may close it.
 */
package com.veltavan.ddkx.view;

import android.app.Activity;
import android.app.Dialog;

import com.veltavan.ddkx.R;

/**
 * 网络请求时显示的加载对话框。
 */
public class FallLoadingDialog extends Dialog {
    public FallLoadingDialog(Activity activity) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.layout_dialog);
    }

    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }
}
