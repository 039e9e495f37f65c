/*
 * Toggles select-all on the current page of the shield screen. The whole choice sits under the
 * null check, so unless both fragments, their adapters and their list views exist, a tap does
 * nothing.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class SelectAllClickListener implements
        View.OnClickListener {
    final PersonShiledActivity activity;

    SelectAllClickListener(PersonShiledActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.masterFragment != null
                && activity.companyFragment != null
                && activity.masterFragment.adapter != null
                && activity.companyFragment.adapter != null
                && activity.masterFragment.listView != null
                && activity.companyFragment.listView != null)
            if (activity.currentPage == 0) {
                // A state other than 1 or 3 is set to 3, and state 1 or 3 is set to 2. The button
                // label is set to match each outcome; for example, state 2 becomes 3 and state 3
                // becomes 2, so repeated taps alternate.
                if (activity.masterFragment.adapter.getSelectState() != 1
                        && activity.masterFragment.adapter.getSelectState() != 3) {
                    activity.masterFragment.adapter.setSelectState(3);
                    activity.allTab.setText("\u5168\u9009");
                } else {
                    activity.masterFragment.adapter.setSelectState(2);
                    activity.allTab.setText("\u53D6\u6D88\u5168\u9009");
                }
            } else if (activity.companyFragment.adapter.getSelectState() != 1
                    && activity.companyFragment.adapter.getSelectState() != 3) {
                // The same toggle is applied to the company page's adapter whenever currentPage is
                // not 0.
                activity.companyFragment.adapter.setSelectState(3);
                activity.allTab.setText("\u5168\u9009");
            } else {
                activity.companyFragment.adapter.setSelectState(2);
                activity.allTab.setText("\u53D6\u6D88\u5168\u9009");
            }
    }
}
