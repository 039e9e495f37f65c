/*
 * Closes the update dialog and stops the download service when the dialog's cancel button is
 * clicked.
 */
package com.veltavan.ddkx.activity.home;

import android.content.Intent;
import android.view.View;

import com.veltavan.ddkx.net.DownLoadApkService;

class CancelDownloadClickListener implements View.OnClickListener {

    final HomeActivity activity;

    CancelDownloadClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
        // This stops the same service that VersionCheckCallback started before the dialog was
        // shown.
        activity.stopService(new Intent(activity, DownLoadApkService.class));
    }
}
