/*
 * Handles the back key on the forced update dialog. Even though that dialog hides its cancel
 * button, the back key still dismisses it and stops the download service.
 */
package com.veltavan.ddkx.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.veltavan.ddkx.net.DownLoadApkService;

class ForcedDialogKeyListener implements DialogInterface.OnKeyListener {

    final HomeActivity activity;

    ForcedDialogKeyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the first event of a press acts. Returning false leaves the dialog's own back
        // handling in place.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dialogInterface.dismiss();
            activity.stopService(new Intent(activity, DownLoadApkService.class));
        }
        return false;
    }
}
