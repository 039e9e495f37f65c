package com.veltavan.ddkx.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.veltavan.ddkx.net.DownLoadApkService;

/**
 * Back-key handler for the optional-update dialog. On the first press, repeats excluded, it closes
 * the dialog and stops downloading.
 */
class DownloadBackKeyListenerTwo implements DialogInterface.OnKeyListener {
    final PersonSettingActivity activity;

    DownloadBackKeyListenerTwo(PersonSettingActivity personsettingactivity) {
        activity = personsettingactivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int i, KeyEvent keyevent) {
        // 4 is the back key
        if (i == 4 && keyevent.getRepeatCount() == 0) {
            dialog.dismiss();
            activity.stopService(new Intent(activity, DownLoadApkService.class));
        }
        // Returns false so the dialog still treats the event as unconsumed.
        return false;
    }
}
