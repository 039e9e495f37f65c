/*
 * Turns the download broadcasts into changes on the update dialog. A prepared event resets the bar
 * and shows the total size, and progress events update the percentage and the megabyte text.
 * Success closes the dialog, and failure also shows a toast. The dialog views are read from the
 * activity on each event and checked for null, so events that arrive before any dialog exists
 * leave those views alone.
 */
package com.veltavan.ddkx.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadProgressReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    /**
     * This is the last percent drawn. Starting at -1 means the first progress event is always
     * drawn, whatever its value.
     */
    int lastProgress = -1;
    String action;

    DownloadProgressReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        if ("downloadVersionDataPrepared".equals(action)) {
            if (activity.dialogMessage != null) {
                int totalSize = intent.getIntExtra("totalSize", 0);
                activity.dialogMessage.setText("正在下载(0M/" + activity.bytesToMegabytes(totalSize) + "M)");
            }
            if (activity.progressBar != null) {
                // The bar runs from 0 to 100 because progress events are turned into a percentage
                // below.
                activity.progressBar.setMax(100);
                activity.progressBar.setProgress(0);
            }
        }
        if ("downloadVersionDataProgress".equals(action)) {
            int totalSize = intent.getIntExtra("totalSize", 0);
            int progress = intent.getIntExtra("progress", 0);
            // For example, progress 5242880 of totalSize 10485760 gives 0.5 * 100 = 50. With
            // totalSize 0 the double division gives Infinity or NaN, which the int cast turns into
            // Integer.MAX_VALUE or 0.
            int percent = (int) ((double) progress / totalSize * 100);
            // Skipping an unchanged percentage also means the megabyte text only refreshes when
            // the whole percent changes.
            if (percent != lastProgress) {
                if (activity.dialogMessage != null) {
                    activity.dialogMessage.setText("正在下载(" + activity.bytesToMegabytes(progress) + "M/" + activity.bytesToMegabytes(totalSize) + "M)");
                }
                if (activity.progressBar != null) {
                    activity.progressBar.setProgress(percent);
                    // lastProgress is only updated when the bar exists, so with no bar every event
                    // counts as a new percentage.
                    lastProgress = percent;
                }
            }
            if (percent != lastProgress) {
                if (activity.progressBar != null) {
                    activity.progressBar.setProgress(percent);
                    lastProgress = percent;
                }
            }
        }
        if ("downloadVersionDataSuccess".equals(action)) {
            if (activity.updateDialog != null) {
                if (activity.updateDialog.isShowing()) {
                    activity.updateDialog.dismiss();
                }
            }
        }
        if ("downloadVersionDataFail".equals(action)) {
            if (activity.updateDialog != null) {
                if (activity.updateDialog.isShowing()) {
                    activity.updateDialog.dismiss();
                }
            }
            // The toast uses the activity as its context and is shown even if no dialog was open.
            Toast.makeText(activity, "更新失败", Toast.LENGTH_LONG).show();
        }
    }
}
