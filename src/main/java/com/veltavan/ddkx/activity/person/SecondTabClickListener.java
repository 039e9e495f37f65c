/*
 * Switches the shield screen to its second page: the second title takes the main color, the first
 * takes the default color, the underline moves under the second title, and the pager shows page 1.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

import com.veltavan.ddkx.R;

class SecondTabClickListener implements View.OnClickListener {
    final PersonShiledActivity activity;

    SecondTabClickListener(PersonShiledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            // The shift is the distance between the two titles' x positions, for example 300 - 60
            // = 240 pixels. It is only applied when leaving page 0.
            if (activity.currentPage == 0)
                activity.underline.setTranslationX(activity.companyLocation[0]
                        - activity.titleLocation[0]);
        } else {
            activity.underline.setVisibility(View.GONE);
            activity.companyUnderline.setVisibility(View.VISIBLE);
        }
        activity.companyTab.setTextColor(activity.getResources().getColor(
                R.color.app_maincolor));
        activity.masterTab.setTextColor(activity.getResources().getColor(
                R.color.default_textcolor));
        activity.viewPager.setCurrentItem(1);

    }
}
