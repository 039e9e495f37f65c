/*
 * At process start, sets up the global ImageLoader with default settings and starts the push SDK,
 * so both are ready before any activity uses them.
 */
package com.veltavan.ddkx.base;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        PushManager.getInstance().initialize(this);
    }
}
