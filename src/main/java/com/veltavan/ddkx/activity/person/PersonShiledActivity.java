/*
 * Shows a two-page shield screen. setupViews creates two ShieldTabFragment pages (types 1 and 2)
 * and puts them in the fragments list that PersonShiledPagerAdapter serves to the XViewPager. It
 * also attaches listeners for the close icon, the two tabs, the select-all tab, the edit toggle
 * and page changes. As a ShieldAdapter.ShieldCallback it enables or disables the cancel button as
 * rows are selected, and deleteShielded posts the joined ids to the server to remove them from the
 * shield list. The screen positions of both tabs are captured whenever the window gains focus.
 */
package com.veltavan.ddkx.activity.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.XViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.ShieldAdapter;
import app.util.Logger;
import app.util.PrefsHelper;

/**
 * @description 屏蔽页面
 */
public class PersonShiledActivity extends BaseActivity implements ShieldAdapter.ShieldCallback {

    /**
     * @description 初始化
     */
    void setupViews() {
        masterFragment = ShieldTabFragment.newInstance(1);
        companyFragment = ShieldTabFragment.newInstance(2);
        titleCenter.setText("屏蔽");
        titleLeftIcon.setOnClickListener(new CloseClickListener(this));
        masterTab.setOnClickListener(new FirstTabClickListener(this));
        companyTab.setOnClickListener(new SecondTabClickListener(this));
        allTab.setOnClickListener(new SelectAllClickListener(this));
        titleRight.setText(R.string.title_right_edit);
        titleRight.setOnClickListener(new EditModeClickListener(this));
        // 添加两个页面
        fragments.add(masterFragment);
        fragments.add(companyFragment);
        // The adapter is set after both pages are in fragments, so getCount returns 2 from the
        // first query: page 0 is the type-1 fragment and page 1 the type-2 fragment.
        viewPager.setAdapter(new PersonShiledPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * ids must carry one leading character, which substring drops, e.g. ",12,15" sends "12,15". An
     * empty string makes substring(1, 0) throw StringIndexOutOfBoundsException. UnshieldCallback
     * receives the server result.
     */
    void deleteShielded(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "appuserShieldingService.deleteAppuserShieldingList");
        params.put("appuserId", PrefsHelper.getUserId(this) + "");
        params.put("shieldedIds", ids.substring(1, ids.length()));

        ApiClient.RequestBuilder requestBuilder = new ApiClient.RequestBuilder()
                .params(params)
                .url("https://api.example/app-api/centerHandler");

        requestBuilder.execute(new UnshieldCallback(this));
    }

    /**
     * @name onSelectionChanged
     * @description 监听编辑页面的选择，有选中项时启用取消屏蔽按钮
     */
    @Override
    public void onSelectionChanged(boolean size, HashMap<String, String> values) {
        // size is a boolean, not a count. True enables and restyles the button and binds a fresh
        // ShieldSubmitClickListener. False disables and greys the button, and a disabled view does
        // not deliver clicks to the listener it still holds.
        if (size) {
            cancelButton.setEnabled(true);
            cancelButton.setTextColor(getResources().getColor(R.color.login_checkbackground));
            cancelButton.setBackgroundResource(R.drawable.checkcode_bg_orange);
            // Each true call replaces the previous listener, so a submit uses the values map from
            // the most recent enabling call.
            cancelButton.setOnClickListener(new ShieldSubmitClickListener(this, values));
        } else {
            cancelButton.setEnabled(false);
            cancelButton.setTextColor(getResources().getColor(R.color.default_texthintcolor));
            cancelButton.setBackgroundResource(R.drawable.checkcode_bg);
        }
    }

    TextView titleCenter, titleRight, masterTab, companyTab, allTab, cancelButton;
    View underline, companyUnderline;
    XViewPager viewPager;
    LinearLayout editLayout;
    ImageView titleLeftIcon;

    boolean editMode;
    ShieldTabFragment masterFragment;
    ShieldTabFragment companyFragment;

    /**
     * Backing list for the pager adapter; insertion order fixes the page positions.
     */
    private List<ShieldTabFragment> fragments = new ArrayList<>();
    int currentPage = 0;

    private boolean pendingFlag = false;

    ArrayList<String> shieldedIds = new ArrayList<>();

    /**
     * Filled in onWindowFocusChanged with the x, y screen position of each tab; they hold 0, 0
     * until the window first gains focus.
     */
    int[] titleLocation = new int[2];
    int[] companyLocation = new int[2];
    //适配器
    class PersonShiledPagerAdapter extends FragmentPagerAdapter {
        public PersonShiledPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The null and range checks make getItem return null for a position outside 0..size-1
            // instead of throwing.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return (fragments != null && position > -1 && position < fragments
                    .size()) ? fragments.get(position) : null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured on focus rather than in setupViews, because screen positions read before the
        // views are laid out are not yet meaningful. Every regain of focus measures again.
        if (hasFocus) {
            masterTab.getLocationOnScreen(titleLocation);
            companyTab.getLocationOnScreen(companyLocation);
            Logger.log("tag", "getLocationOnScreen:" + titleLocation[0] + "," + titleLocation[1]);
        }
    }
}
