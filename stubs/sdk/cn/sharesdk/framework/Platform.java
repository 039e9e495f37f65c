// Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform; the platforms cannot be reached
// here). share() reports back to the listener on the main thread as the SDK would: onComplete when
// the platform's client app is installed on the device, otherwise onError (client not installed).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        String title, text;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
    }

    private final Context context;
    private final String name, clientPackage;
    private PlatformActionListener listener;

    protected Platform(Context context, String name, String clientPackage) {
        this.context = context;
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() { return name; }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    /**
     * params is ignored here; the result depends only on whether the client package is installed.
     */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                try {
                    context.getPackageManager().getPackageInfo(clientPackage, 0);
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } catch (PackageManager.NameNotFoundException e) {
                    listener.onError(Platform.this, ACTION_SHARE, new Throwable(name + " client not installed"));
                }
            }
        });
    }
}
