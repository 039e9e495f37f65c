/*
 * Starts an update download when confirm is clicked on the optional update dialog. It shows the
 * progress bar, broadcasts a start request that carries the download URL, switches the message to
 * a downloading notice and hides the button row so neither button can be pressed again.
 */
package com.veltavan.ddkx.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class ConfirmDownloadClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final String url;
    final LinearLayout layout;

    ConfirmDownloadClickListener(HomeActivity activity, String url, LinearLayout layout) {
        this.activity = activity;
        this.url = url;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        // Limiting the broadcast to this app's package keeps the URL away from other apps'
        // receivers.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("url", this.url);
        activity.sendBroadcast(intent);
        activity.dialogMessage.setText("正在下载...");
        layout.setVisibility(View.GONE);
    }
}
