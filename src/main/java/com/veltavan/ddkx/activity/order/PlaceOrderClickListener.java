/*
 * Hands each click to handleClick on ServiceDetailActivity_, where the btn_place_order case checks
 * for a stored id before it opens ordering.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class PlaceOrderClickListener implements View.OnClickListener {
    final ServiceDetailActivity_ activity;

    PlaceOrderClickListener(ServiceDetailActivity_ serviceDetailActivity) {
        this.activity = serviceDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
