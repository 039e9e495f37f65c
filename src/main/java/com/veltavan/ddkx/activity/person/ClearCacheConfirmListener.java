/*
 * Confirm button of the clear-cache dialog: it clears the cache through PersonSettingActivity,
 * shows 0.0K as the new size without re-measuring, and closes the dialog.
 */
package com.veltavan.ddkx.activity.person;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    ClearCacheConfirmListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        PersonSettingActivity.clearCache(activity);
        activity.cacheSizeText.setText("0.0K");
        dialog.dismiss();
    }
}
