/*
 * Shows the splash layout, then after 1500 ms hands control to SplashNavigator on the main thread.
 */
package com.veltavan.ddkx.activity.splash;

import android.os.Bundle;
import android.os.Handler;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashNavigator(this), 1500);
    }
}
