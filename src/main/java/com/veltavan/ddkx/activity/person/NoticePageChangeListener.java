/*
 * Keeps MyNoticeActivity consistent when the user swipes to another tab: edit mode is switched off
 * and the new tab's fragment is bound.
 */
package com.veltavan.ddkx.activity.person;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltavan.ddkx.R;

class NoticePageChangeListener implements ViewPager.OnPageChangeListener {

    NoticePageChangeListener(MyNoticeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The reset mirrors leaving edit mode in EditToggleClickListener, but here the listener is
        // told before bindTabFragment runs, so it reaches the editModeListener that was set before
        // the switch.
        if (activity.isEditing) {
            activity.isEditing = false;
            activity.rightTitleText.setText(R.string.title_right_edit);
            activity.operateBar.setVisibility(View.GONE);
            activity.allSelected = false;
            activity.selectAllButton.setText("全选");
            if (activity.editModeListener != null) {
                activity.editModeListener.onEditModeChanged(Boolean.valueOf(activity.isEditing));
            }
        }
        activity.bindTabFragment(position);
    }

    final MyNoticeActivity activity;
}
