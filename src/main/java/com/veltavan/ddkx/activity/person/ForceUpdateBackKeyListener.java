/*
 * Back-key handler for the forced update dialog: the back key closes the dialog and stops
 * DownLoadApkService. It returns false, so the event is not consumed and the dialog's own key
 * handling still runs.
 */
package com.veltavan.ddkx.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.veltavan.ddkx.net.DownLoadApkService;

class ForceUpdateBackKeyListener implements DialogInterface.OnKeyListener {
    final PersonSettingActivity activity;

    ForceUpdateBackKeyListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is the back key
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
            activity.stopService(new Intent(activity, DownLoadApkService.class));
        }
        return false;
    }
}
