/*
 * Builds a loading dialog that cannot be dismissed, returning null instead of throwing when
 * construction fails.
 */
package com.veltavan.ddkx.view;

import android.app.Activity;

public class LoadingDialogs {


    public static FallLoadingDialog createLoadingDialog(Activity context, String loadingText) {
        FallLoadingDialog dialog = null;
        try {
            dialog = new FallLoadingDialog(context);
            dialog.setDismissible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
