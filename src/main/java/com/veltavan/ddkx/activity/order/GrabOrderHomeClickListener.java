/*
 * Sends each click, with the view that fired it, to the onViewClick method of its
 * GrabOrderActivity_.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class GrabOrderHomeClickListener implements View.OnClickListener {
    final GrabOrderActivity_ activity;

    GrabOrderHomeClickListener(GrabOrderActivity_ grabOrderActivity) {
        this.activity = grabOrderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
