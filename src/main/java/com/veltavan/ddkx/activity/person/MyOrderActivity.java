/*
 * Order list screen: initView puts a GrabOrderPagerAdapter of fragments into the pager and styles
 * the tab strip before attaching it. viewPager and tabStrip must be assigned before initView runs.
 */
package com.veltavan.ddkx.activity.person;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.view.PagerSlidingTabStrip;

import app.adapter.GrabOrderPagerAdapter;

public class MyOrderActivity extends BaseActivity {
    ViewPager viewPager;

    PagerSlidingTabStrip tabStrip;
    void initView() {
        setLeftButton(0,R.drawable.ic_back);
        setTitleText("我的订单");
        viewPager.setAdapter(new GrabOrderPagerAdapter(getSupportFragmentManager()));
        // ViewPager raises a limit below 1 to 1, so the current page's neighbours are still kept.
        viewPager.setOffscreenPageLimit(0);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.order_action_text_size));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicatorHeight));
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.app_maincolor));
        // Attached last, after the pager has its adapter and the strip its styling.
        tabStrip.setViewPager(viewPager);
    }
}
