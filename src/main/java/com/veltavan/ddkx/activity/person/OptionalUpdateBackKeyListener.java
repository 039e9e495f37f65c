/*
 * Back-key handler for the optional update dialog: a back-key event with no repeats closes the
 * dialog and stops DownLoadApkService. Returning false leaves the event unconsumed, so the
 * dialog's default key handling also runs.
 */
package com.veltavan.ddkx.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.veltavan.ddkx.net.DownLoadApkService;

class OptionalUpdateBackKeyListener implements DialogInterface.OnKeyListener {
    final PersonSettingActivity activity;

    OptionalUpdateBackKeyListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is the back key
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
            activity.stopService(new Intent(activity, DownLoadApkService.class));
        }
        return false;
    }
}
