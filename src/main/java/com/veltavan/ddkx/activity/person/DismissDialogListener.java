/*
 * Dialog button handler whose only effect is to dismiss the dialog it was clicked in, leaving all
 * activity state as it was.
 */
package com.veltavan.ddkx.activity.person;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    DismissDialogListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
