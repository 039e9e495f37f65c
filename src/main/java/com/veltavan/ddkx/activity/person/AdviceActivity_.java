/*
 * Subclass of AdviceActivity that wires its one view through the AndroidAnnotations notifier.
 * While super.onCreate runs, this activity's notifier is current, so it registers as the listener;
 * afterwards the old notifier returns. Setting activity_advice then triggers onViewChanged, which
 * binds contentInput and calls initView.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdviceActivity_ extends com.veltavan.ddkx.activity.person.AdviceActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come after replaceNotifier, so the registration reaches this activity's notifier
        // and not the previous one.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the notifier field still delivers
        // the change to this activity.
        setContentView(R.layout.activity_advice);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // contentInput stays null if activity_advice has no advice_content view, and initView
        // still runs afterwards.
        contentInput = (EditText) hasViews.findViewById(R.id.advice_content);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press without repeats calls onBackPressed before
        // the usual handling.
        if ((SdkVersionHelper.getSdkInt() < 5) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
