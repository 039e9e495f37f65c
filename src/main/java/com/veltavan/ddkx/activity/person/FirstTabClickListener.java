/*
 * Switches the shield screen to its first page when the first tab is tapped. The first title takes
 * the main color, the second title takes the default color, and the underline moves under the
 * first title. From API 11 the single underline is slid with setTranslationX; older versions,
 * which lack that method, swap the visibility of two separate underline views.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

import com.veltavan.ddkx.R;

class FirstTabClickListener implements View.OnClickListener {
    final PersonShiledActivity activity;

    FirstTabClickListener(PersonShiledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.masterTab.setTextColor(activity.getResources().getColor(
                R.color.app_maincolor));
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            // The underline only slides back when coming from page 1, to its place under the
            // first title.
            if (activity.currentPage == 1)
                activity.underline.setTranslationX(0);
        } else {
            activity.underline.setVisibility(View.VISIBLE);
            activity.companyUnderline.setVisibility(View.GONE);
        }
        activity.companyTab.setTextColor(activity.getResources().getColor(
                R.color.default_textcolor));
        activity.viewPager.setCurrentItem(0);
    }
}
