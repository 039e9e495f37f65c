/*
 * Handles the version-check reply for PersonSettingActivity. A successful status leads to one of
 * three outcomes: a forced update dialog, an optional update dialog, or a fixed message. A
 * non-success status shows nothing, and a network failure is only logged.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.DownLoadApkService;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.VersionInfo;
import app.util.Logger;
import app.util.OrderTypeUtils;

class CheckVersionCallback extends JsonCallback<ApiResponse<VersionInfo>> {
    final PersonSettingActivity activity;

    CheckVersionCallback(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        Logger.log("tag", exception.toString());
    }

    @Override
    public void onSuccess(ApiResponse<VersionInfo> response) {
        if (OrderTypeUtils.isSuccess(response.getStatus())) {
            VersionInfo versionInfo = response.getDetail();
            // The forced flag is checked first, so a reply with both flags set to exactly YES
            // (case-sensitive) gets the forced dialog.
            if (versionInfo.getUpdateInstall() != null
                    && versionInfo.getUpdateInstall().equals("YES")) {
                // The download service is started before either dialog is shown, so it is already
                // running by the time the dialog's buttons can be used.
                activity.startService(new Intent(activity,
                        DownLoadApkService.class));
                activity.showForceUpdateDialog(versionInfo.getFilePath());
            } else if (versionInfo.getIsNewVersion() != null
                    && versionInfo.getIsNewVersion().equals("YES")) {
                activity.startService(new Intent(activity,
                        DownLoadApkService.class));
                activity.showUpdateDialog(versionInfo.getFilePath());
            } else {
                activity.showMessage("\u5f53\u524d\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c\u4e86");
            }
        }
    }
}
