/*
 * Download button of the forced update dialog. It shows the progress bar, broadcasts
 * downloadVersionDataStart with the update url, sets the dialog text, and hides the buttons.
 * dialogMessage and downloadProgress must already be set.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class ForceUpdateDownloadClickListener implements android.view.View.OnClickListener {
    final PersonSettingActivity activity;
    final LinearLayout buttons;
    final String url;

    ForceUpdateDownloadClickListener(PersonSettingActivity activity, String url, LinearLayout buttons) {
        this.activity = activity;
        this.url = url;
        this.buttons = buttons;
    }

    public void onClick(View view) {
        // The progress bar shows straight away.
        activity.downloadProgress.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        // setPackage keeps the broadcast inside this app, so only this app's own receivers get the
        // url.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        activity.dialogMessage.setText("\u6b63\u5728\u4e0b\u8f7d...");
        // The buttons are hidden so only one download starts.
        buttons.setVisibility(View.GONE);
    }
}
