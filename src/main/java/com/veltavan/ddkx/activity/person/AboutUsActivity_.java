/*
 * Subclass of AboutUsActivity that binds its layout views and click listeners through the
 * AndroidAnnotations view-change notifier. onCreate installs this activity's own notifier while
 * super.onCreate runs, then restores the previous one and sets activity_aboutus. Each
 * setContentView override fires notifyViewChanged, which calls onViewChanged to look up views,
 * attach listeners and finally run initView.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so that one can be put back once
        // this activity is registered.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_aboutus);
    }

    private void initInjection(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to this
        // activity's own.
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
        // Each lookup returns null if the layout lacks the id, and listeners are attached only to
        // views that were found.
        feedbackButton = (TextView) hasViews.findViewById(R.id.about_feedback);
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        }
        View view_about_encourage = hasViews.findViewById(R.id.about_encourage);
        if (view_about_encourage != null) {
            view_about_encourage.setOnClickListener(new EncourageClickListener(this));
        }
        View view_wxnumber_ll = hasViews.findViewById(R.id.wxnumber_ll);
        if (view_wxnumber_ll != null) {
            view_wxnumber_ll.setOnClickListener(new WeChatCopyClickListener(this));
        }
        View view_xlnumber_ll = hasViews.findViewById(R.id.xlnumber_ll);
        if (view_xlnumber_ll != null) {
            view_xlnumber_ll.setOnClickListener(new WeiboCopyClickListener(this));
        }
        // initView runs last, so the clipboard setup happens after every view and listener is in
        // place.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first non-repeated back press is routed to onBackPressed. The
        // default key handling still runs afterwards, and its result is returned.
        if ((SdkVersionHelper.getSdkInt() < 5) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
