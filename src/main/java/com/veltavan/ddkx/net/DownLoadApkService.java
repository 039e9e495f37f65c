/*
 * A receiver registered in onCreate starts one worker thread, which streams the file into the
 * cache directory, broadcasts progress to this app only, and then launches the installer through a
 * FileProvider uri. The volatile stopped flag, set in onDestroy, ends the loop at the next chunk
 * and stops all later broadcasts.
 */
package com.veltavan.ddkx.net;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：收到 downloadVersionDataStart（url）后开始下载，
 * 以 downloadVersionDataPrepared/Progress/Success/Fail 广播进度，下载完成后交给系统安装。
 * 服务停止时中止下载。
 */
public class DownLoadApkService extends Service {
    /**
     * Written on the main thread in onDestroy and read by the worker thread, so it is volatile.
     */
    private volatile boolean stopped;
    /**
     * Set on the first start and never cleared, so later start broadcasts are ignored for as long
     * as this service lives.
     */
    private Thread worker;

    private final BroadcastReceiver startReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String url = intent.getStringExtra("url");
            if (worker == null && url != null) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download(url);
                    }
                });
                worker.start();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("downloadVersionDataStart");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(startReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(startReceiver, filter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        unregisterReceiver(startReceiver);
        super.onDestroy();
    }

    void download(String url) {
        File apk = new File(getCacheDir(), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the size is unknown, and the completeness check
            // below then does nothing.
            int totalSize = connection.getContentLength();
            send(new Intent("downloadVersionDataPrepared").putExtra("totalSize", totalSize));
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int progress = 0;
            int read;
            try {
                while ((read = in.read(buffer)) != -1) {
                    // Stopping returns here: the finally block closes both streams, no failure is
                    // broadcast, and the partial file stays on disk.
                    if (stopped) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress += read;
                    send(new Intent("downloadVersionDataProgress").putExtra("totalSize", totalSize).putExtra("progress", progress));
                }
            } finally {
                out.close();
                in.close();
            }
            // Example: a totalSize of 20000 with a progress of 16384 throws, so the catch block
            // sends downloadVersionDataFail.
            if (totalSize > 0 && progress != totalSize) {
                throw new java.io.IOException("incomplete download");
            }
            send(new Intent("downloadVersionDataSuccess"));
            install(apk);
        } catch (Exception e) {
            if (!stopped) {
                send(new Intent("downloadVersionDataFail"));
            }
        }
    }

    private void install(File apk) {
        // The authority is the package name plus .fileprovider, and it must match a provider
        // declared in the manifest.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the grant lets the installer
        // read the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void send(Intent intent) {
        if (!stopped) {
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }
}
