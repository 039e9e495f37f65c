/*
 * Subclass of MyNoticeActivity that binds the pager, tab strip, title and bottom-bar views through
 * the AndroidAnnotations notifier. onCreate keeps this activity's notifier current only during
 * super.onCreate, so its registration lands there. Setting activity_my_notice then calls
 * onViewChanged, which looks up all seven views, attaches the select-all and delete click
 * listeners, and runs initView.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.PagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyNoticeActivity_ extends MyNoticeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the notifier that was current so it can be restored after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_notice);
    }

    private void initInjection(Bundle savedInstanceState) {
        // Registers this activity with the notifier that onCreate has just made current.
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
        // Every view is assigned before initView, which uses the pager, tab strip and right-title
        // views without null checks.
        deleteButton = (TextView) hasViews.findViewById(R.id.delete);
        selectAllButton = (TextView) hasViews.findViewById(R.id.selectAll);
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        rightTitleText = (TextView) hasViews.findViewById(R.id.tx_title_right);
        tabStrip = (PagerSlidingTabStrip) hasViews.findViewById(R.id.tabStrip);
        operateBar = (LinearLayout) hasViews.findViewById(R.id.operateView);
        rightTitleImage = (ImageView) hasViews.findViewById(R.id.imv_title_right);
        // The bottom-bar buttons get listeners only when present in the layout.
        if (selectAllButton != null) {
            selectAllButton.setOnClickListener(new MyNoticeClickListener(this));
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new MyNoticeDeleteClickListener( this));
        }
        // initView must come after the lookups above, since it configures the views they assign.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back key press that is not a repeat triggers onBackPressed,
        // and the default handling follows.
        if ((SdkVersionHelper.getSdkInt() < 5) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
