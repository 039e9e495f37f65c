/*
 * Binds ChooseAnotherPlaceActivity's views and moves list updates onto the main thread. onCreate
 * installs this instance's notifier around inject and super.onCreate. The setContentView call then
 * triggers onViewChanged, which finds the map and list views, wires the close button if present,
 * and runs initMap. showPlaces is overridden to post a ChooseAnotherPlaceRefreshTask to a
 * main-looper handler, and the base showPlaces is reached through callSuperShowPlaces and
 * superShowPlaces.
 */
package com.veltavan.ddkx.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseAnotherPlaceActivity_ extends ChooseAnotherPlaceActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper, so posted tasks run on the UI thread whichever
     * thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void inject(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted task run the base implementation of showPlaces().
    static void callSuperShowPlaces(ChooseAnotherPlaceActivity_ activity) {
        activity.superShowPlaces();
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
        setContentView(R.layout.activity_another_place);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bmapView = (MapView) hasViews.findViewById(R.id.bmapView);
        lv_nearby_place = (ListView) hasViews.findViewById(R.id.lv_nearby_place);
        View view = hasViews.findViewById(R.id.img_finish);
        // The null check lets a layout without the close button still bind.
        if (view != null)
            view.setOnClickListener(new ChooseAnotherPlaceClickListener(this));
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
    public void showPlaces() {
        // Posting also defers the update: even when called on the main thread, the list is set
        // only after the current callback returns.
        handler.post(new ChooseAnotherPlaceRefreshTask(this));
    }

    /**
     * A super call is only possible from inside the subclass, so this private wrapper exposes the
     * base behaviour to callSuperShowPlaces.
     */
    private void superShowPlaces() {
        super.showPlaces();
    }
}
