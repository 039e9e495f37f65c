/*
 * Handles the version check answer. On a success status it opens the forced update dialog when
 * updateInstall is YES, otherwise the optional dialog when isNewVersion is YES, and otherwise it
 * does nothing. Failures are only logged.
 */
package com.veltavan.ddkx.activity.home;

import android.content.Intent;

import app.model.ApiResponse;
import app.model.VersionInfo;
import app.util.Logger;
import app.util.OrderTypeUtils;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.DownLoadApkService;
import com.veltavan.ddkx.net.JsonCallback;

class VersionCheckCallback extends JsonCallback<ApiResponse<VersionInfo>> {

    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.log("tag", e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<VersionInfo> response) {
        if (OrderTypeUtils.isSuccess(response.getStatus())) {
            VersionInfo versionInfo = response.getDetail();
            // The forced flag is checked first, so when both flags are YES the forced dialog wins.
            // Both checks compare case-sensitively with "YES".
            if (versionInfo.getUpdateInstall() != null && versionInfo.getUpdateInstall().equals("YES")) {
                // The download service is started and the progress receiver registered before the
                // dialog appears, so the receiver is in place before confirm can be pressed.
                activity.startService(new Intent(activity, DownLoadApkService.class));
                activity.registerDownloadReceiver();
                activity.showForcedUpdateDialog(versionInfo.getFilePath());
            } else {
                if (versionInfo.getIsNewVersion() != null && versionInfo.getIsNewVersion().equals("YES")) {
                    activity.startService(new Intent(activity, DownLoadApkService.class));
                    activity.registerDownloadReceiver();
                    activity.showUpdateDialog(versionInfo.getFilePath());
                }
            }
        }
    }
}
