/*
 * Subclass that wires GuideActivity's views. It registers itself for view-change callbacks during
 * onCreate, and each setContentView variant then notifies it. onViewChanged then finds the pager
 * and start button, attaches the click listener and builds the pager. Because every setContentView
 * call notifies again, each call rebuilds the pages and sets a new adapter.
 */
package com.veltavan.ddkx.activity.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_ extends GuideActivity implements HasViews, OnViewChangedListener {
	/**
	 * Notifier owned by this activity; the setContentView overrides call it to trigger
	 * onViewChanged.
	 */
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
	private void registerHelper(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		
	}
	/* OnViewChangedListener interface */
	@Override
    public void onViewChanged(HasViews hasViews) {
		viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
		startbt = (Button) hasViews.findViewById(R.id.startbt);
		// The click listener is attached only when the layout contains the start button.
		if (startbt != null) {
			startbt.setOnClickListener(new StartButtonListener(this));
		}
		initPager();
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The static current notifier is swapped for helper so registerHelper registers this
		// activity with it, and the previous one is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.helper);
		registerHelper(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout triggers inject through the overridden setContentView, which ends in
		// onViewChanged.
		setContentView(R.layout.activity_guide);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only while the SDK version is below 5 does a first key-down of code 4 (back) call
		// onBackPressed before the default handling.
		if (SdkVersionHelper
				.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
    public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.helper.notifyViewChanged(this);
	}
	@Override
    public void setContentView(View view) {
		super.setContentView(view);
		this.helper.notifyViewChanged(this);
	}
	@Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		this.helper.notifyViewChanged(this);
	}
}
