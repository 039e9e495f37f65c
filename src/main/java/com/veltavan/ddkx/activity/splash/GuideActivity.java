/*
 * Shows the three guide images as swipeable, stretched full-size pages, then opens home and closes
 * itself when start is pressed. The generated subclass fills the view fields before initPager
 * runs.
 */
package com.veltavan.ddkx.activity.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    ViewPager viewPager;

    Button startbt;

    List<ImageView> pageViews;

    int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    void initPager(){

        pageViews = new ArrayList<ImageView>();

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(guideImages[i]);

            pageViews.add(imageView);
        }

        // pageViews must be complete before the adapter is set, because the adapter reads it by
        // position.
        this.viewPager.setAdapter(new GuidePagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new GuidePageListener(this));
    }

    void onStartClick(View v){
        openActivity(HomeActivity_.class);
        // Finishing removes the guide from the back stack, so back from home does not return here.
        finish();
    }
}
