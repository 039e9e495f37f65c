/*
 * Delegates each click to OrderDetailActivity_.handleClick with the clicked view; it keeps no
 * state beyond the activity reference.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class OrderDetailPhoneClickListener implements View.OnClickListener {

    OrderDetailPhoneClickListener(OrderDetailActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }

    final OrderDetailActivity_ activity;
}
