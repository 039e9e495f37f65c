/*
 * Pages a fixed list of banner views, each used as its own page key. It overrides the
 * View-container forms of instantiateItem and destroyItem and casts the container to ViewPager,
 * logging and swallowing any exception so that one bad page does not stop the pager.
 */
package app.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<View> views;

    public BannerPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            ((ViewPager) container).removeView(views.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
            // A view that still has a parent cannot be added again, so that parent is cleared
            // first; this removes all of the parent's children, not just this view.
            ViewGroup parent = (ViewGroup) views.get(position).getParent();
            if (parent != null)
                parent.removeAllViews();//把当前view从其父控件中移除
            ((ViewPager) container).addView(views.get(position), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return views.get(position);
    }
}
