/*
 * Keeps the shield screen's tab titles and underline in step with the pager. Scrolling slides the
 * underline in proportion to the swipe. Selecting a page stores that page in activity.currentPage,
 * which the click listeners read, and recolors the two titles.
 */
package com.veltavan.ddkx.activity.person;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltavan.ddkx.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PersonShiledActivity activity;

    TabPageChangeListener(PersonShiledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing moves while either x location is still 0. Between pages 0 and 1, position stays
        // 0 while positionOffset runs from 0 to 1. So with titles at x 60 and 300, an offset of
        // 0.5 gives 0.5 * 240 = 120.
        if (activity.titleLocation[0] != 0 && activity.companyLocation[0] != 0)
            if (position == 0 && android.os.Build.VERSION.SDK_INT >= 11)
                activity.underline.setTranslationX(positionOffset
                        * (activity.companyLocation[0] - activity.titleLocation[0]));
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        if (position == 0) {
            activity.masterTab.setTextColor(activity.getResources().getColor(
                    R.color.app_maincolor));
            // Below API 11 the underline is not translated, so the selected page's own underline
            // view is shown and the other one is hidden instead.
            if (android.os.Build.VERSION.SDK_INT < 11) {
                activity.underline.setVisibility(View.VISIBLE);
            }
            activity.companyTab.setTextColor(activity.getResources().getColor(
                    R.color.default_textcolor));
            if (android.os.Build.VERSION.SDK_INT < 11) {
                activity.companyUnderline.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            activity.companyTab.setTextColor(activity.getResources().getColor(
                    R.color.app_maincolor));
            if (android.os.Build.VERSION.SDK_INT < 11) {
                activity.companyUnderline.setVisibility(View.VISIBLE);
            }
            activity.masterTab.setTextColor(activity.getResources().getColor(
                    R.color.default_textcolor));
            if (android.os.Build.VERSION.SDK_INT < 11) {
                activity.underline.setVisibility(View.GONE);
            }
        }
    }
}
