/*
 * Supplies a four-page pager with order fragments. getCount takes the page count from the titles
 * array, getItem maps each position 0 to 3 to its own fragment class, and getPageTitle reads the
 * tab label from the same array, so the array and the switch cases must stay in step. Each
 * fragment is created on its first request and kept in a field, so later calls for a position
 * return the same instance.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veltavan.ddkx.activity.person.OrderFragment;
import com.veltavan.ddkx.activity.person.GetOrderFragment;
import com.veltavan.ddkx.activity.person.OrderStatusThreeTabFragment;
import com.veltavan.ddkx.activity.person.OrderStatusTwoTabFragment;

public class GrabOrderPagerAdapter extends FragmentPagerAdapter {
    public GrabOrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Tab labels, indexed by pager position; the array's length is the page count.
     */
    String[] titles = new String[]{"待抢单", "已抢单", "已取消", "已完成"};
    OrderFragment waitingFragment;
    GetOrderFragment grabbedFragment;
    OrderStatusThreeTabFragment cancelledFragment;
    OrderStatusTwoTabFragment completedFragment;

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Created lazily and kept, so each position maps to one fragment instance for the
                // adapter's lifetime.
                if (waitingFragment == null) {
                    waitingFragment = new OrderFragment();
                }
                fragment = waitingFragment;
                break;
            case 1:
                if (grabbedFragment == null) {
                    grabbedFragment = new GetOrderFragment();
                }
                fragment = grabbedFragment;
                break;
            case 2:
                if (cancelledFragment == null) {
                    cancelledFragment = new OrderStatusThreeTabFragment();
                }
                fragment = cancelledFragment;
                break;
            case 3:
                if (completedFragment == null) {
                    completedFragment = new OrderStatusTwoTabFragment();
                }
                fragment = completedFragment;
                break;
        }
        // A position outside 0 to 3 matches no case and returns null.
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the titles array directly, so a position of 4 or more throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
