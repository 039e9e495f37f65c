/*
 * Cancel button of the update dialog: it closes updateDialog and stops DownLoadApkService.
 * updateDialog must already be set, because it is used without a null check.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;

import com.veltavan.ddkx.net.DownLoadApkService;

class DownloadCancelClickListener implements android.view.View.OnClickListener {
    final PersonSettingActivity activity;

    DownloadCancelClickListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
        activity.stopService(new Intent(activity, DownLoadApkService.class));
    }
}
