package com.veltavan.ddkx.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected dot of the paged grid to the page shown.
 */
class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagedGridView gallery;

    DotPageChangeListener(PagedGridView gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection moves the dot; the scroll callbacks are empty, so the dot jumps instead
        // of sliding.
        gallery.setCurDot(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
