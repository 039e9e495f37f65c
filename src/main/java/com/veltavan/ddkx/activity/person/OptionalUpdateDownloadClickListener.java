package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Starts the update download from the optional-update dialog.
 */
class OptionalUpdateDownloadClickListener implements android.view.View.OnClickListener {
    final PersonSettingActivity activity;
    /**
     * Only its visibility is changed here; the layout is not removed.
     */
    final LinearLayout buttons;
    final String url;

    /**
     * The url is the file path from the version check, and the layout holds the dialog's action
     * buttons.
     */
    OptionalUpdateDownloadClickListener(PersonSettingActivity activity, String url, LinearLayout buttons) {
        this.activity = activity;
        this.url = url;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        // The progress bar appears before the first progress
        // broadcast arrives.
        activity.downloadProgress.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        // Same action as the forced-update button, so both start downloads the same way.
        intent.setAction("downloadVersionDataStart");
        // Restricting the broadcast to this package keeps other apps from receiving the download
        // url.
        intent.setPackage(activity.getPackageName());
        // The receiver must read the address from the "url" extra key.
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        activity.dialogMessage.setText("\u6b63\u5728\u4e0b\u8f7d...");
        // The buttons are hidden so the download cannot be started
        // twice.
        buttons.setVisibility(View.GONE);
    }
}
