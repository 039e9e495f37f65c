/*
 * Feeds the activity's prebuilt guide ImageViews to the ViewPager, one page per entry in
 * guideImages.
 */
package com.veltavan.ddkx.activity.splash;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter{

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity){
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return activity.guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same prebuilt view that was added for this position; the view stays in
        // pageViews for later reuse.
        container.removeView(activity.pageViews.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }
}
