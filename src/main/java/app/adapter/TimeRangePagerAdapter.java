/*
 * Pages a fixed list of prebuilt views, one per DaySchedule. instantiateItem adds the view at that
 * position to the container and returns the view itself as the page key, so isViewFromObject is an
 * identity check, and destroyItem removes the view again. The page count comes from pageViews
 * while titles come from timeGroups, so both lists must match in length and order.
 */
package app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.model.DaySchedule;

public class TimeRangePagerAdapter extends PagerAdapter {

    List<View> pageViews;
    List<DaySchedule> timeGroups;

    public TimeRangePagerAdapter(List<DaySchedule> timeGroups, List<View> pageViews) {
        this.timeGroups = timeGroups;
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the matching schedule's title time.
        return timeGroups.get(position).getTitleTime();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
