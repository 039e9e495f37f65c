/*
 * Forwards every click, together with its view, to onViewClick of the ChoosePlaceActivity_ it
 * holds.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class ChoosePlaceFinishClickListener implements View.OnClickListener {
    final ChoosePlaceActivity_ activity;

    ChoosePlaceFinishClickListener(ChoosePlaceActivity_ choosePlaceActivity) {
        this.activity = choosePlaceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
