/*
 * Receives the download broadcasts for an app update and mirrors them in PersonSettingActivity's
 * update dialog. A prepared broadcast resets the bar to 0 of 100 and shows the total size.
 * Progress broadcasts move the bar by whole percents, success closes the dialog, and failure
 * closes it and shows a long toast. Each view is null-checked, so a broadcast that arrives while a
 * view is missing is skipped for that view.
 */
package com.veltavan.ddkx.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadProgressReceiver extends BroadcastReceiver {
    String action;
    final PersonSettingActivity activity;
    /**
     * Last percent drawn. Starting at -1 makes the first progress broadcast always redraw, even at
     * 0%.
     */
    int lastPercent;

    DownloadProgressReceiver(PersonSettingActivity activity) {
        this.activity = activity;
        lastPercent = -1;
    }

    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        if ("downloadVersionDataPrepared".equals(action)) {
            if (activity.dialogMessage != null) {
                int totalSize = intent.getIntExtra("totalSize", 0);
                activity.dialogMessage.setText((new StringBuilder())
                        .append("\u6b63\u5728\u4e0b\u8f7d(0M/").append(activity.toMegabytes(totalSize)).append("M)").toString());
            }
            if (activity.downloadProgress != null) {
                activity.downloadProgress.setMax(100);
                activity.downloadProgress.setProgress(0);
            }
        }
        if ("downloadVersionDataProgress".equals(action)) {
            int totalSize = intent.getIntExtra("totalSize", 0);
            int progress = intent.getIntExtra("progress", 0);
            // Example: progress 5242880 of totalSize 10485760 gives 0.5 * 100, which the cast
            // turns into 50. A totalSize of 0 gives NaN or Infinity, which the cast turns into 0
            // or Integer.MAX_VALUE.
            int i = (int) ((double) progress / (double) totalSize * 100D);
            // Text and bar are only redrawn when the whole percent changes, so many small chunks
            // within the same percent cause no redraw.
            if (i != lastPercent) {
                if (activity.dialogMessage != null) {
                    activity.dialogMessage
                            .setText((new StringBuilder()).append("\u6b63\u5728\u4e0b\u8f7d(")
                                    .append(activity.toMegabytes(progress)).append("M/")
                                    .append(activity.toMegabytes(totalSize)).append("M)").toString());
                }
                if (activity.downloadProgress != null) {
                    activity.downloadProgress.setProgress(i);
                    lastPercent = i;
                }
            }
            if (i != lastPercent && activity.downloadProgress != null) {
                activity.downloadProgress.setProgress(i);
                lastPercent = i;
            }
        }
        if ("downloadVersionDataSuccess".equals(action)
                && activity.updateDialog != null
                && activity.updateDialog.isShowing()) {
            activity.updateDialog.dismiss();
        }
        if ("downloadVersionDataFail".equals(action)) {
            if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
                activity.updateDialog.dismiss();
            }
            Toast.makeText(activity, "\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_LONG).show();
        }
    }
}
