/*
 * Switches MyNoticeActivity between normal and edit mode, and updates the title button, the
 * operation bar and the select-all state to match.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

import com.veltavan.ddkx.R;

class EditToggleClickListener implements View.OnClickListener {

    EditToggleClickListener(MyNoticeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.isEditing = !activity.isEditing;
        activity.rightTitleText.setText(activity.isEditing ? R.string.title_right_cancel : R.string.title_right_edit);
        if (activity.isEditing) {
            activity.operateBar.setVisibility(View.VISIBLE);
        } else {
            activity.operateBar.setVisibility(View.GONE);
            // Leaving edit mode also clears the select-all flag and restores the button label, so
            // the next edit session starts with nothing selected.
            activity.allSelected = false;
            activity.selectAllButton.setText("全选");
        }
        activity.bindTabFragment(activity.viewPager.getCurrentItem());
        // The listener is told only after bindTabFragment has run, and it receives the new mode as
        // a Boolean.
        if (activity.editModeListener != null) {
            activity.editModeListener.onEditModeChanged(Boolean.valueOf(activity.isEditing));
        }
    }


    final MyNoticeActivity activity;
}
