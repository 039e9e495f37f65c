package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Starts the update download from the forced-update dialog, working the same way as the
 * optional-update button.
 */
class UpdateDownloadClickTwo implements android.view.View.OnClickListener {
    final PersonSettingActivity activity;
    final LinearLayout buttons;
    final String url;

    UpdateDownloadClickTwo(PersonSettingActivity personsettingactivity, String s, LinearLayout linearlayout) {
        activity = personsettingactivity;
        url = s;
        buttons = linearlayout;
    }

    public void onClick(View view) {
        // A value of 0 is View.VISIBLE, so the progress bar shows straight away.
        activity.downloadProgress.setVisibility(0);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        // The package restriction keeps the url broadcast inside this app.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        activity.dialogMessage.setText("\u6b63\u5728\u4e0b\u8f7d...");
        // A value of 8 is View.GONE, which hides the buttons so only one download starts.
        buttons.setVisibility(8);
    }
}
