/*
 * Runnable that leaves the splash screen. When PrefsHelper reports the guide flag set, it opens
 * the guide and stores false for that flag; otherwise it opens home. In both cases it finishes the
 * splash activity.
 */
package com.veltavan.ddkx.activity.splash;

import android.content.Intent;

import com.veltavan.ddkx.activity.home.HomeActivity_;

import app.util.PrefsHelper;

class SplashNavigator implements Runnable{
    final SplashActivity activity;
    SplashNavigator(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if(PrefsHelper.isGuide(activity.context)){
            Intent intent = new Intent(activity, GuideActivity_.class);
            activity.startActivity(intent);
            PrefsHelper.saveGuide(activity.context, false);
        }else{
            Intent intent = new Intent(activity, HomeActivity_.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
