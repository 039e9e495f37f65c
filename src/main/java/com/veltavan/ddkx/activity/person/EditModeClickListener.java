/*
 * Toggles edit mode on the shield list screen. Both fragments, their adapters and their list views
 * must exist; otherwise a tap does nothing. Entering edit mode switches the title button text,
 * shows the edit bar, puts only the current page's adapter in edit mode, and turns off
 * pull-to-refresh, load-more and page swiping. Leaving edit mode reverses each of these on the
 * current page.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

import com.veltavan.ddkx.R;

class EditModeClickListener implements
        View.OnClickListener {
    final PersonShiledActivity activity;

    EditModeClickListener(PersonShiledActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.masterFragment != null
                && activity.companyFragment != null
                && activity.masterFragment.adapter != null
                && activity.companyFragment.adapter != null
                && activity.masterFragment.listView != null
                && activity.companyFragment.listView != null) {
            // Both adapters are given the activity as their callback on every tap, whichever page
            // is shown.
            activity.masterFragment.adapter.setCallback(activity);
            activity.companyFragment.adapter.setCallback(activity);
            if (!activity.editMode) {
                activity.editMode = true;
                activity.titleRight.setText(R.string.title_right_cancel);
                activity.editLayout.setVisibility(View.VISIBLE);
                if (activity.currentPage == 0) {
                    activity.masterFragment.adapter.setEditMode(true);
                    activity.masterFragment.adapter.notifyDataSetChanged();
                    // While editing, refreshing or loading more could change the rows under the
                    // selection. Swiping is locked so the edit stays on this one page, which means
                    // currentPage still names the page in edit mode when the mode is left.
                    activity.masterFragment.listView.setPullRefreshEnable(false);
                    activity.masterFragment.listView.setLoadMoreEnable(false);
                    activity.viewPager.setEnableScroll(false);
                } else {
                    activity.companyFragment.adapter.setEditMode(true);
                    activity.companyFragment.adapter.notifyDataSetChanged();
                    activity.companyFragment.listView.setPullRefreshEnable(false);
                    activity.companyFragment.listView.setLoadMoreEnable(false);
                    activity.viewPager.setEnableScroll(false);
                }
            } else {
                activity.editMode = false;
                activity.titleRight.setText(R.string.title_right_edit);
                activity.editLayout.setVisibility(View.GONE);
                if (activity.currentPage == 0) {
                    activity.masterFragment.adapter.setEditMode(false);
                    activity.masterFragment.adapter.notifyDataSetChanged();
                    activity.masterFragment.listView.setPullRefreshEnable(true);
                    activity.masterFragment.listView.setLoadMoreEnable(true);
                    activity.viewPager.setEnableScroll(true);
                } else {
                    activity.companyFragment.adapter.setEditMode(false);
                    activity.companyFragment.adapter.notifyDataSetChanged();
                    activity.companyFragment.listView.setPullRefreshEnable(true);
                    activity.companyFragment.listView.setLoadMoreEnable(true);
                    activity.viewPager.setEnableScroll(true);
                }
            }
        }
    }
}
