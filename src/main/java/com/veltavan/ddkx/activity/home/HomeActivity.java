/*
 * Runs the home screen: it shows the current address from the location client, loads the service
 * type grid from the server, and checks for a newer app version. When there is one, it runs an
 * update dialog whose progress comes from broadcasts. Once HomeActivity_ has bound the views,
 * startLocation starts location and then sends both requests. updateDialog, dialogMessage and
 * progressBar are shared with the listener and receiver classes, and each new dialog overwrites
 * them.
 */
package com.veltavan.ddkx.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.login.LoginActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.net.DownLoadApkService;
import com.veltavan.ddkx.view.PagedGridView;

import app.model.HomeItem;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.OrderTypeUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity {

    /**
     * Log tag, also used by ServiceTypeCallback.
     */
    static String TAG = "HomeActivity";

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    private long lastBackPressTime = 0;

    TextView locationText;
    LinearLayout serviceLayout;

    /**
     * onResume replaces this after a failed location, so onDestroy stops the current client.
     */
    LocationClient locationClient;

    private PagedGridView serviceView;
    List<HomeItem> serviceTypes;

    /**
     * Created with the field, so the same listener instance is registered on every client,
     * including the replacements made in onResume.
     */
    private BDLocationListener locationListener = new LocationReceiver(this);

    /**
     * Registered by registerDownloadReceiver and again in onResume. onDestroy sets it to null
     * after unregistering, so that unregistering runs once.
     */
    private BroadcastReceiver downloadReceiver = new DownloadProgressReceiver(this);

    /**
     * These three are set by showUpdateDialog or showForcedUpdateDialog and read by the click
     * listeners and DownloadProgressReceiver.
     */
    TextView dialogMessage;
    Dialog updateDialog;
    ProgressBar progressBar;

    // Converts bytes to megabytes; uses the two-decimal form unless it would be longer than the raw value
    double bytesToMegabytes(int size) {
        // For example, 1500000 bytes is 1.430511474609375 MB and formats to "1.43", which is
        // shorter, so 1.43 is returned. 1572864 bytes is 1.5, and "1.5" is shorter than "1.50", so
        // 1.5 is kept.
        double fileSize = size / (1024.0 * 1024);
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#.00");
        String rounded = df.format(fileSize);
        if (String.valueOf(fileSize).length() >= rounded.length()) {
            fileSize = Double.parseDouble(rounded);
        }
        return fileSize;
    }

    void startLocation() {
        // This is called from HomeActivity_ after the views are bound, so locationText exists
        // before the listener can write to it.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);//打开gps
        locationOption.setCoorType("bd09ll");//设置坐标类型
        locationOption.setScanSpan(300);
        locationOption.setIsNeedAddress(true);
        locationOption.setAddrType("all");
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(locationOption);
        locationClient.start();
        // requestLocation is called after start, and its result is only logged.
        Log.d(TAG, locationClient.requestLocation() + "");
        // The service list query and the version check run here, once per view binding, not on
        // every resume.
        queryServiceTypes();
        checkVersion();
    }

    void showUpdateDialog(String url) {
        // Builds the optional update dialog with both buttons. The confirm listener gets the URL
        // and the button row it must hide.
        updateDialog = new Dialog(this, R.style.Dialog);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        updateDialog.setContentView(R.layout.dialog_newversion);
        dialogMessage = (TextView) updateDialog.findViewById(R.id.dialog_nwb_msg);
        dialogMessage.setText("检测到新版本是否立即下载(需重启软件)?");

        Button confirmBtn = (Button) updateDialog.findViewById(R.id.dialog_nwb_confirm);
        Button cancelBtn = (Button) updateDialog.findViewById(R.id.dialog_nwb_cans);

        LinearLayout btnLayout = (LinearLayout) updateDialog.findViewById(R.id.layout_btn);

        progressBar = (ProgressBar) updateDialog.findViewById(R.id.dialog_nwb_progress);
        // Progress is kept in percent, to match DownloadProgressReceiver.
        progressBar.setProgress(0);
        progressBar.setMax(100);

        confirmBtn.setOnClickListener(new ConfirmDownloadClickListener(this, url, btnLayout));
        cancelBtn.setOnClickListener(new CancelDownloadClickListener(this));

        updateDialog.setCanceledOnTouchOutside(false);
        // The dialog can be cancelled, but not by a touch outside it. DialogKeyListener handles
        // the back key and also stops the download service.
        updateDialog.setCancelable(true);
        updateDialog.setOnKeyListener(new DialogKeyListener(this));
        updateDialog.show();
    }

    void showServiceList(List<HomeItem> serviceTypes) {
        // Each call adds a new grid to serviceLayout; nothing here removes an earlier one.
        serviceView = new PagedGridView(this, serviceTypes);
        serviceLayout.addView(serviceView);
    }

    final void showForcedUpdateDialog(String url) {
        // Uses the same layout as showUpdateDialog, but the cancel button is hidden, leaving
        // confirm and the back key as the only ways out.
        updateDialog = new Dialog(this, R.style.Dialog);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_newversion);

        dialogMessage = (TextView) updateDialog.findViewById(R.id.dialog_nwb_msg);
        dialogMessage.setText("检测到新版本是否立即下载(需重启软件)?");
        Button confirmBtn = (Button) updateDialog.findViewById(R.id.dialog_nwb_confirm);
        Button cancelBtn = (Button) updateDialog.findViewById(R.id.dialog_nwb_cans);
        cancelBtn.setVisibility(View.GONE);

        LinearLayout btnLayout = (LinearLayout) updateDialog.findViewById(R.id.layout_btn);

        progressBar = (ProgressBar) updateDialog.findViewById(R.id.dialog_nwb_progress);
        progressBar.setProgress(0);
        progressBar.setMax(100);

        confirmBtn.setOnClickListener(new ForcedDownloadClickListener(this, url, btnLayout));

        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(true);
        updateDialog.setOnKeyListener(new ForcedDialogKeyListener(this));
        updateDialog.show();
    }

    void onPersonClick(View view) {
        switch (view.getId()){
            case R.id.img_person:
                // An empty stored user id sends the user to login; any other id opens the person
                // screen.
                if (OrderTypeUtils.isEmpty(preferences.getString("id", ""))) {
                    openActivity(LoginActivity_.class);
                } else openActivity(PersonActivity_.class);
                break;
        }
    }

    private void queryServiceTypes() {
        // Asks the server for the service type list; ServiceTypeCallback fills the grid on
        // success.
        String url = "https://www.server.example/api/centerHandler";
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "serviceTypeService.queryServiceTypeList");
        new ApiClient.RequestBuilder().url(url)
                .params(params)
                .execute(new ServiceTypeCallback(this), this);
    }

    /**
     * Sends the installed version name with the user category and the platform.
     * VersionCheckCallback then decides from the answer whether to show the forced or the optional
     * update dialog.
     */
    void checkVersion() {
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("cmd", "appVersionService.queryNewVersionForApp");
        requestBody.put("category", "USER");
        requestBody.put("versionNumber", OrderTypeUtils.getVersionName(HomeActivity.this));
        Logger.log("tag", OrderTypeUtils.getVersionName(HomeActivity.this));
        requestBody.put("type", "ANDROID");
        new ApiClient.RequestBuilder()
                .params(requestBody)
                .url("https://www.server.example/api/centerHandler")
                .execute(new VersionCheckCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at 10000 shows the hint and stores 10000; a
        // second press at 11500 finishes all activities and ends the process, while one at 12500
        // only shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showMessage("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityStack.getInstance().finishAll();
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus the reset limit unregisterReceiver to one call for this receiver.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        // The download service and location updates both end with this screen.
        stopService(new Intent(HomeActivity.this, DownLoadApkService.class));
        locationClient.stop();
    }

    final void registerDownloadReceiver() {
        IntentFilter downloadIntentFilter = new IntentFilter();
        downloadIntentFilter.addAction("downloadVersionDataPrepared");
        downloadIntentFilter.addAction("downloadVersionDataProgress");
        downloadIntentFilter.addAction("downloadVersionDataSuccess");
        downloadIntentFilter.addAction("downloadVersionDataFail");
        registerReceiver(downloadReceiver, downloadIntentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This literal must match the failure text that LocationReceiver sets; if either string
        // changes, this retry no longer runs.
        if (locationText.getText().equals("定位失败...")) {
            // The failed client is stopped before a new one takes its place.
            locationClient.stop();
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);//打开gps
            locationOption.setCoorType("bd09ll");//设置坐标类型
            locationOption.setScanSpan(300);
            locationOption.setIsNeedAddress(true);
            locationOption.setAddrType("all");
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationClient.setLocOption(locationOption);
            locationClient.start();
        }
        // The download receiver is registered on every resume as well as by
        // registerDownloadReceiver.
        IntentFilter downloadIntentFilter = new IntentFilter();
        downloadIntentFilter.addAction("downloadVersionDataPrepared");
        downloadIntentFilter.addAction("downloadVersionDataProgress");
        downloadIntentFilter.addAction("downloadVersionDataSuccess");
        downloadIntentFilter.addAction("downloadVersionDataFail");
        registerReceiver(downloadReceiver, downloadIntentFilter);
    }
}
