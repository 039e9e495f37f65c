/*
 * Routes each click to onViewClick of the ChoosePlaceActivity_ it holds, passing along the clicked
 * view so that method can tell which view sent it.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class ChoosePlaceSearchClickListener implements View.OnClickListener {
    final ChoosePlaceActivity_ activity;

    ChoosePlaceSearchClickListener(ChoosePlaceActivity_ choosePlaceActivity) {
        this.activity = choosePlaceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
