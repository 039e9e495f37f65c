/*
 * Forwards each click on the location view to PlaceOrderActivity_.onViewClick, passing the clicked
 * view along.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class PlaceOrderLocationClickListener implements View.OnClickListener {
    final PlaceOrderActivity_ activity;

    PlaceOrderLocationClickListener(PlaceOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
