/*
 * Forwards clicks to onViewClick of the GrabOrderActivity_ held from construction, which receives
 * the clicked view to act on.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class GrabOrderCancelClickListener implements View.OnClickListener {
    final GrabOrderActivity_ activity;

    GrabOrderCancelClickListener(GrabOrderActivity_ grabOrderActivity) {
        this.activity = grabOrderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
