/*
 * Cancel button of the logout dialog. It only dismisses the dialog, so the saved login stays as it
 * was.
 */
package com.veltavan.ddkx.activity.person;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    LogoutCancelListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
