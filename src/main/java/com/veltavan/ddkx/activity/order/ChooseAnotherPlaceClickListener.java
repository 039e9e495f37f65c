/*
 * Hands every click, with its view, to onViewClick of the ChooseAnotherPlaceActivity_ given at
 * construction, which then acts on that view.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

/**
 * Sends the finish click to onViewClick.
 */
class ChooseAnotherPlaceClickListener implements View.OnClickListener {
    final ChooseAnotherPlaceActivity_ activity;

    ChooseAnotherPlaceClickListener(ChooseAnotherPlaceActivity_ chooseAnotherPlaceActivity) {
        this.activity = chooseAnotherPlaceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
