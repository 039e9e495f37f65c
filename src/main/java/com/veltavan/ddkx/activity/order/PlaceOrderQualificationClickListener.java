/*
 * Forwards each click on the qualification view to PlaceOrderActivity_.onViewClick, handing over
 * the clicked view.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class PlaceOrderQualificationClickListener implements View.OnClickListener {
    final PlaceOrderActivity_ activity;

    PlaceOrderQualificationClickListener(PlaceOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
