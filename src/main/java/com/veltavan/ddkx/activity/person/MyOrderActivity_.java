/*
 * Extends MyOrderActivity with AndroidAnnotations view binding. onCreate installs this activity's
 * notifier and registers the activity on it. Setting activity_my_order then makes the notifier
 * call onViewChanged, which finds the tab strip and the view pager and only after that runs
 * initView. Every setContentView overload sends the same notification, so replacing the content
 * view binds both fields again and reruns initView.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.PagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MyOrderActivity_ extends MyOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier reaches onViewChanged only because inject registers the activity while this
     * notifier is the current one.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        tabStrip = (PagerSlidingTabStrip)viewFinder.findViewById(R.id.tabStrip);
        viewPager = (ViewPager)viewFinder.findViewById(R.id.viewPager);
        initView();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier that was current before is saved and put back after super.onCreate, so the
        // registration stays on this activity's own notifier.
        OnViewChangedNotifier injector1 = OnViewChangedNotifier.replaceNotifier(injector);
        inject(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injector1);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK level 5 the platform does not route Back to onBackPressed, so the first,
        // non-repeated press calls it here.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews)this);
    }
}
