package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.PagerSlidingTabStrip;

import compat.SdkVersion;
import viewbind.ViewBindListener;
import viewbind.ViewBindNotifier;
import viewbind.ViewFinder;

public final class MyOrderActivity_ extends MyOrderActivity
    implements ViewFinder, ViewBindListener
{

    private final ViewBindNotifier injector = new ViewBindNotifier();

    private void inject(Bundle bundle)
    {
        ViewBindNotifier.register((ViewBindListener)this);
    }

    @Override
    public void onViewBound(ViewFinder viewFinder)
    {
        tabStrip = (PagerSlidingTabStrip)viewFinder.findViewById(R.id.tabStrip);
        viewPager = (ViewPager)viewFinder.findViewById(R.id.viewPager);
        initView();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        ViewBindNotifier injector1 = ViewBindNotifier.replace(injector);
        inject(bundle);
        super.onCreate(bundle);
        ViewBindNotifier.replace(injector1);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(SdkVersion.current() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyBound((ViewFinder)this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyBound((ViewFinder)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyBound((ViewFinder)this);
    }
}
