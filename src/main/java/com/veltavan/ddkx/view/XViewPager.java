/*
 * ViewPager whose touch paging can be switched off with setEnableScroll. When off, it neither
 * intercepts nor consumes touches, so they fall through to children and parents.
 */
package com.veltavan.ddkx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XViewPager extends ViewPager {

	/** 是否可以滚动 */
	private boolean scrollEnabled = true;

	
	public XViewPager(Context context) {
		super(context);
	}

	public XViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only touch is blocked; setCurrentItem still changes pages when scrolling is off.
		return scrollEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollEnabled ? super.onTouchEvent(event) : false;
	}

	/**
	 * @param scroll
	 *            参数 false：不能滚动，
	 * 			true: 允许滚动
	 */
	public void setEnableScroll(boolean scroll) {
		this.scrollEnabled = scroll;
	}

}
