package com.veltavan.ddkx.activity.order;

import android.view.View;

/**
 * Sends the click to onViewClick.
 */
class GrabOrderClickListener implements View.OnClickListener {
    final GrabOrderActivity_ activity;

    GrabOrderClickListener(GrabOrderActivity_ grabOrderActivity) {
        this.activity = grabOrderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
