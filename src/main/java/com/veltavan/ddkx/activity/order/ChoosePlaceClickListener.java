package com.veltavan.ddkx.activity.order;

import android.view.View;

/**
 * Sends the click to onViewClick.
 */
class ChoosePlaceClickListener implements View.OnClickListener {
    final ChoosePlaceActivity_ activity;

    ChoosePlaceClickListener(ChoosePlaceActivity_ choosePlaceActivity) {
        this.activity = choosePlaceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
