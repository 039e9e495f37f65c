/*
 * Binds GrabOrderActivity to its layout. onCreate installs a private view-change notifier,
 * registers this object, and reads the "flag" and "id" extras. setContentView then fires
 * onViewChanged, which looks up the views, hooks the cancel and home click listeners and calls
 * initOrder. Because extras are read before the layout is set, initOrder already sees flag and
 * orderId.
 */
package com.veltavan.ddkx.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabOrderActivity_ extends GrabOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the registration in
        // injectFields lands only on this activity's own notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout last triggers onViewChanged through the overridden setContentView
        // below.
        setContentView(R.layout.activity_grab_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes flag and orderId, but views are not looked up again and initOrder
        // does not run again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle args_ = getIntent().getExtras();
        // With no extras, flag and orderId stay null; a missing key leaves that one field
        // unchanged.
        if (args_ == null) {
            return ;
        }
        if (args_.containsKey("flag")) {
            flag = args_.getString("flag");
        }
        if (args_.containsKey("id")) {
            orderId = args_.getString("id");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        timingText = ((TextView) finder.findViewById(R.id.timing));
        cancelLayout = ((LinearLayout) finder.findViewById(R.id.cancel));
        waveSecondImage = ((ImageView) finder.findViewById(R.id.img_wave_second));
        waveFirstImage = ((ImageView) finder.findViewById(R.id.img_wave_first));
        messageText = ((TextView) finder.findViewById(R.id.tv_message));
        finishImage = ((ImageView) finder.findViewById(R.id.img_finish));
        waveThirdImage = ((ImageView) finder.findViewById(R.id.img_wave_third));
        homePageLayout = ((LinearLayout) finder.findViewById(R.id.home_page));
        orderStatusText = ((TextView) finder.findViewById(R.id.tv_order));
        // A listener is attached only when the layout contains that view.
        if (cancelLayout!= null) {
            cancelLayout.setOnClickListener(new GrabOrderCancelClickListener(this));
        }
        if (homePageLayout!= null) {
            homePageLayout.setOnClickListener(new GrabOrderHomeClickListener(this));
        }
        // Runs last so every view field is set before initOrder touches them.
        initOrder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5 is back routed to onBackPressed by hand. The event then still falls
        // through to GrabOrderActivity.onKeyDown, which opens the home dialog.
        boolean keyEventDealt = SdkVersionHelper.getSdkInt() < 5 &&keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() ==0;
        if (keyEventDealt) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
