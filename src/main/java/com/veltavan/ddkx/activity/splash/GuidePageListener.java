package com.veltavan.ddkx.activity.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageListener implements ViewPager.OnPageChangeListener{

    final GuideActivity activity;
    GuidePageListener(GuideActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        // the start button is shown only on the last guide page
        if(position == 2){
           // startbt may be null if the layout lacks it; onViewChanged guards for that but this
           // listener does not.
           activity.startbt.setVisibility(View.VISIBLE);
        }else{
            activity.startbt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
