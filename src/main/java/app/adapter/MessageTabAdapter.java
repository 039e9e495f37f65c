/*
 * Supplies a two-page pager. Position 0 gives a MessageFragment and position 1 gives a
 * PlatformMessageFragment, each created on its first getItem call and then kept. The getters hand
 * those instances to the host, but each returns null until the pager has asked for its page.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veltavan.ddkx.activity.person.MessageFragment;
import com.veltavan.ddkx.activity.person.PlatformMessageFragment;

public class MessageTabAdapter extends FragmentPagerAdapter {
    public MessageTabAdapter(FragmentManager fm) {
        super(fm);
    }

    String[] titles = new String[]{"订单消息", "平台通知"};
    MessageFragment orderFragment;
    PlatformMessageFragment platformFragment;

    /**
     * Null until getItem(0) has run.
     */
    public MessageFragment getOrderFragment() {
        return orderFragment;
    }

    /**
     * Null until getItem(1) has run.
     */
    public PlatformMessageFragment getPlatformFragment() {
        return platformFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                if (orderFragment == null) {
                    orderFragment = new MessageFragment();
                }
                fragment = orderFragment;
                break;
            case 1:
                if (platformFragment == null) {
                    platformFragment = new PlatformMessageFragment();
                }
                fragment = platformFragment;
                break;
        }
        // Positions other than 0 and 1 return null.
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
