/*
 * Binds ChoosePlaceActivity's views and moves address display onto the main thread. onCreate
 * installs this instance's notifier around inject and super.onCreate. The setContentView call then
 * triggers onViewChanged, which finds the map view, wires the search and close buttons when
 * present, and runs initMap. showAddressInfo is overridden to post a ChoosePlaceGeocodeTask
 * carrying the result to a main-looper handler. The base method is reached through
 * callSuperShowAddressInfo and superShowAddressInfo.
 */
package com.veltavan.ddkx.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoosePlaceActivity_ extends ChoosePlaceActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper, so posted tasks run on the UI thread whichever
     * thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void inject(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted task run the base implementation of showAddressInfo().
    static void callSuperShowAddressInfo(ChoosePlaceActivity_ activity, ReverseGeoCodeResult result) {
        activity.superShowAddressInfo(result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a non-repeated back key is turned into onBackPressed by hand
        // before the superclass sees it.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap must enclose inject and super.onCreate, so the registration lands on this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        inject(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_choose_place);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bmapView = (MapView) hasViews.findViewById(R.id.bmapView);
        View view = hasViews.findViewById(R.id.tv_search_place);
        if (view != null)
            view.setOnClickListener(new ChoosePlaceSearchClickListener(this));
        // The same local is reused for the second lookup, and each listener is attached only when
        // its view exists in the layout.
        view = hasViews.findViewById(R.id.img_finish);
        if (view != null)
            view.setOnClickListener(new ChoosePlaceFinishClickListener(this));
        // initMap runs last because it reads bmapView.
        initMap();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void showAddressInfo(ReverseGeoCodeResult result) {
        // The result is captured in the task, so view inflation and the info window happen later
        // on the UI thread, after the current callback returns.
        handler.post(new ChoosePlaceGeocodeTask(this, result));
    }

    /**
     * A super call is only possible from inside the subclass, so this private wrapper exposes the
     * base behaviour to callSuperShowAddressInfo.
     */
    private void superShowAddressInfo(ReverseGeoCodeResult result) {
        super.showAddressInfo(result);
    }
}
