package com.veltavan.ddkx.activity.person;

import android.content.DialogInterface;

/**
 * Button handler that only closes its dialog. The stored activity is not used.
 */
class DismissDialogListenerTwo implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    DismissDialogListenerTwo(PersonSettingActivity personsettingactivity) {
        activity = personsettingactivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
