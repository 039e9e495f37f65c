/*
 * Binds the home layout's views into HomeActivity and starts its work once the layout is set.
 * onCreate installs its own notifier while the parent onCreate runs, so injectFields registers
 * this activity as the view listener. After that, every setContentView notifies it. onViewChanged
 * then looks up the location text, the service layout and the person image, wires the person click
 * and calls startLocation.
 */
package com.veltavan.ddkx.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.veltavan.ddkx.R;

public final class HomeActivity_
        extends HomeActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        locationText = (TextView)finder.findViewById(R.id.tv_location);
        serviceLayout = (LinearLayout)finder.findViewById(R.id.ll_service);
        View view = finder.findViewById(R.id.img_person);
        // The click is wired only when the layout contains the person image.
        if (view != null) {
            view.setOnClickListener(new PersonClickListener(this));
        }
        startLocation();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only the registrations made
        // here go to this activity's injector.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout triggers onViewChanged, which starts location, the service query and
        // the version check.
        setContentView(R.layout.activity_home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5 the back key is sent to onBackPressed here, because that
        // callback only exists from API level 5.
        if (SdkVersionHelper.getSdkInt() < 5
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView forms notify the injector, so any later call binds the views
        // again and runs startLocation again.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        injector.notifyViewChanged(this);
    }

}
