/*
 * Settings screen for the push switch, the cache size and its clearing, a version check with
 * download dialogs, and logout confirmation. initViews restores the switch from the "intformstate"
 * preference. It shows the cache size that getFolderSize and formatSize compute over the internal
 * cache directory and, when storage is mounted, the external one. A version check posts the
 * current version name, and its response goes to CheckVersionCallback. The two update dialogs
 * share the updateDialog, dialogMessage and downloadProgress fields. downloadReceiver is
 * registered in onResume for four download actions; onDestroy unregisters it and stops the
 * download service.
 */
package com.veltavan.ddkx.activity.person;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.DownLoadApkService;
import com.veltavan.ddkx.view.CustomDialog;
import com.veltavan.ddkx.view.SlideSwitch;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import app.util.OrderTypeUtils;

public class PersonSettingActivity extends BaseActivity
{

    /**
     * Converts bytes to megabytes and rounds to two decimals only when that does not lengthen the
     * text. Example: 1572864 bytes gives 1.5, and "1.5" is shorter than "1.50", so 1.5 is
     * returned. 1000000 bytes gives 0.95367431640625, which formats as ".95", so 0.95 is returned.
     */
    double toMegabytes(int bytes)
    {
        double d = (double)bytes / 1048576D;
        DecimalFormat decimalformat = new DecimalFormat();
        decimalformat.applyPattern("#.00");
        return String.valueOf(d).length() >= decimalformat.format(d).length() ? Double.parseDouble(decimalformat.format(d)) : d;
    }

    // Sums the sizes of all files below the given directory; errors are logged and the partial sum is returned.
    public static long getFolderSize(File file)
        throws Exception
    {
        File[] files;
        long l;
        int i;
        Exception exception;
        try
        {
            files = file.listFiles();
            l = 0L;
            i = 0;
        }
        catch(Exception exception1)
        {
            l = 0L;
            exception = exception1;
            exception.printStackTrace();
            return l;
        }
        // Each recursive call catches its own errors. A subdirectory whose listing is null or
        // fails adds zero and its siblings are still counted. An error in this loop stops counting
        // the remaining entries of this directory.
        try
        {
            for(; i < files.length; i++)
            {
                if(files[i].isDirectory())
                    l += getFolderSize(files[i]);
                else
                    l += files[i].length();
            }
            return l;
        }
        catch(Exception exception1)
        {
            exception = exception1;
        }
        exception.printStackTrace();
        return l;
    }

    // Formats a byte count with a size unit.
    public static String formatSize(double d)
    {
        // Each step divides by 1024 and takes the first unit whose quotient stays below one.
        // setScale(2, 4) rounds half up to two places. Example: 1536 gives 1.5 and then "1.50K",
        // and 3145728 gives "3.00M". Values under 1024 print unscaled as a double, so 500 becomes
        // "500.0B".
        double d1 = d / 1024D;
        String s;
        if(d1 < 1.0D)
        {
            s = (new StringBuilder()).append(d).append("B").toString();
        } else
        {
            double d2 = d1 / 1024D;
            if(d2 < 1.0D)
            {
                s = (new StringBuilder()).append((new BigDecimal(Double.toString(d1))).setScale(2, 4).toPlainString()).append("K").toString();
            } else
            {
                double d3 = d2 / 1024D;
                if(d3 < 1.0D)
                {
                    s = (new StringBuilder()).append((new BigDecimal(Double.toString(d2))).setScale(2, 4).toPlainString()).append("M").toString();
                } else
                {
                    double d4 = d3 / 1024D;
                    s = d4 < 1.0D ? (new StringBuilder()).append((new BigDecimal(Double.toString(d3))).setScale(2, 4).toPlainString()).append("GB").toString()
                            : (new StringBuilder()).append((new BigDecimal(d4)).setScale(2, 4).toPlainString()).append("TB").toString();
                }
            }
        }
        return s;
    }

    public static void clearCache(Context context)
    {
        // Deletes the cache directories themselves along with their contents; the external one
        // only when its storage state is "mounted".
        deleteDir(context.getCacheDir());
        if(Environment.getExternalStorageState().equals("mounted"))
            deleteDir(context.getExternalCacheDir());
    }

    void showUpdateDialog(final String url)
    {
        // Optional update dialog. The message, the confirm and cancel buttons and a progress bar
        // reset to 0 of 100 come from dialog_newversion. The confirm listener gets the URL and the
        // button row; the cancel button and the Back key get their own listeners. Touching outside
        // does not close it.
        updateDialog = new Dialog(this, R.style.Dialog);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_newversion);
        dialogMessage = (TextView)updateDialog.findViewById(R.id.dialog_nwb_msg);
        dialogMessage.setText("\u68C0\u6D4B\u5230\u65B0\u7248\u672C\u662F\u5426\u7ACB\u5373\u4E0B\u8F7D(\u9700\u91CD\u542F\u8F6F\u4EF6)?");
        Button button = (Button)updateDialog.findViewById(R.id.dialog_nwb_confirm);
        Button button1 = (Button)updateDialog.findViewById(R.id.dialog_nwb_cans);
        final LinearLayout btnLayout = (LinearLayout)updateDialog.findViewById(R.id.layout_btn);
        downloadProgress = (ProgressBar)updateDialog.findViewById(R.id.dialog_nwb_progress);
        downloadProgress.setProgress(0);
        downloadProgress.setMax(100);
        button.setOnClickListener(new OptionalUpdateDownloadClickListener(this, url, btnLayout));
        button1.setOnClickListener(new DownloadCancelClickListener(this));
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(true);
        updateDialog.setOnKeyListener(new OptionalUpdateBackKeyListener(this));
        updateDialog.show();
    }

    public static String getCacheSize(Context context)
        throws Exception
    {
        // The long total is widened to double for formatSize.
        long l = getFolderSize(context.getCacheDir());
        if(Environment.getExternalStorageState().equals("mounted"))
            l += getFolderSize(context.getExternalCacheDir());
        return formatSize(l);
    }

    private static boolean deleteDir(File file)
    {
        // Children are deleted depth-first and the directory itself last. The first child that
        // fails stops the walk and returns false, keeping the remaining entries. A null file
        // returns false.
        boolean flag = false;
        if(file != null && file.isDirectory())
        {
            String as[] = file.list();
            for(int i = 0; i < as.length; i++)
            {
                if(!deleteDir(new File(file, as[i])))
                    return flag;
            }
        }
        if(file != null)
            flag = file.delete();
        return flag;
    }

    final void showForceUpdateDialog(final String url)
    {
        // Same layout and setup as the optional dialog, but the cancel button is hidden. The
        // confirm button and the Back key get the force-update listeners.
        updateDialog = new Dialog(this, R.style.Dialog);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_newversion);
        dialogMessage = (TextView)updateDialog.findViewById(R.id.dialog_nwb_msg);
        dialogMessage.setText("\u68C0\u6D4B\u5230\u65B0\u7248\u672C\u662F\u5426\u7ACB\u5373\u4E0B\u8F7D(\u9700\u91CD\u542F\u8F6F\u4EF6)?");
        Button button = (Button)updateDialog.findViewById(R.id.dialog_nwb_confirm);
        ((Button)updateDialog.findViewById(R.id.dialog_nwb_cans)).setVisibility(View.GONE);
        final LinearLayout btnLayout = (LinearLayout)updateDialog.findViewById(R.id.layout_btn);
        downloadProgress = (ProgressBar)updateDialog.findViewById(R.id.dialog_nwb_progress);
        downloadProgress.setProgress(0);
        downloadProgress.setMax(100);
        button.setOnClickListener(new ForceUpdateDownloadClickListener(this, url, btnLayout));
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(true);
        updateDialog.setOnKeyListener(new ForceUpdateBackKeyListener(this));
        updateDialog.show();
    }

    void initViews()
    {
        setTitleText("\u8BBE\u7F6E");
        setLeftButton(0, R.drawable.ic_back);
        // The change listener is attached only after the stored state is applied, so restoring the
        // switch does not reach PushSwitchListener.
        messageSwitch.setChecked(preferences.getBoolean("intformstate", false));
        try
        {
            // A failure is printed and leaves the cache-size text as the layout set it.
            cacheSizeText.setText(getCacheSize(this));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        messageSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
    }

    /**
     * Cache clearing and logout each show a non-cancelable confirmation dialog with their own
     * negative and positive listeners; the update row starts a version check.
     */
    void handleClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.set_update:
            checkNewVersion();
            return;

        case R.id.set_cleancache:
            CustomDialog.Builder builder1 = new CustomDialog.Builder(this);
            builder1.setCancelable(false);
            builder1.setMessage("\u4F60\u786E\u5B9A\u8981\u6E05\u7A7A\u7F13\u5B58\u5417\uFF1F");
            builder1.setNegativeButton("\u53D6\u6D88", new DismissDialogListener(this));
            builder1.setPositiveButton("\u786E\u5B9A", new ClearCacheConfirmListener(this));
            builder1.create().show();
            return;

        case R.id.set_quit:
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("\u4F60\u786E\u5B9A\u8981\u9000\u51FA\u767B\u5F55\u5417\uFF1F");
            builder.setNegativeButton("\u53D6\u6D88", new LogoutCancelListener(this));
            builder.setPositiveButton("\u786E\u5B9A", new LogoutConfirmListener(this));
            builder.create().show();
            break;
        }
    }

    void checkNewVersion()
    {
        // The parameters send the USER category, the ANDROID platform and the current version
        // name. CheckVersionCallback, which receives this activity, handles the response.
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "appVersionService.queryNewVersionForApp");
        map.put("category", "USER");
        map.put("versionNumber", OrderTypeUtils.getVersionName(this));
        Logger.log("tag", OrderTypeUtils.getVersionName(this));
        map.put("type", "ANDROID");
        new com.veltavan.ddkx.net.ApiClient.RequestBuilder().params(map).url("https://www.service.example/api/centerHandler").execute(new CheckVersionCallback(this));
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters the receiver, stops the download service, and dismisses an update dialog
        // still on screen so it does not outlive the activity's window.
        super.onDestroy();
        if(downloadReceiver != null)
            unregisterReceiver(downloadReceiver);
        stopService(new Intent(this, DownLoadApkService.class));
        if(updateDialog != null && updateDialog.isShowing())
            updateDialog.dismiss();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The receiver is registered for the prepared, progress, success and fail download actions
        // each time the screen resumes.
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("downloadVersionDataPrepared");
        intentfilter.addAction("downloadVersionDataProgress");
        intentfilter.addAction("downloadVersionDataSuccess");
        intentfilter.addAction("downloadVersionDataFail");
        registerReceiver(downloadReceiver, intentfilter);
    }

    SlideSwitch messageSwitch;
    TextView labelView;
    TextView infoView;
    TextView cacheSizeText;
    TextView dialogMessage;
    Dialog updateDialog;
    ProgressBar downloadProgress;
    private BroadcastReceiver downloadReceiver = new DownloadProgressReceiver(this);
}
