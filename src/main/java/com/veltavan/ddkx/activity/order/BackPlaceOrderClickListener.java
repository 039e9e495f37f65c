/*
 * Click handler that, on every tap, opens a BackPlaceOrderDialog over the PlaceOrderActivity it
 * was built with.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

import com.veltavan.ddkx.view.BackPlaceOrderDialog;

class BackPlaceOrderClickListener implements View.OnClickListener{
    final PlaceOrderActivity activity;
    BackPlaceOrderClickListener(PlaceOrderActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
           new BackPlaceOrderDialog(activity);
    }
}
