/*
 * Opens ChooseAnotherPlaceActivity_ through openActivity on the ChoosePlaceActivity whenever its
 * view is clicked, whichever view that is.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class ChoosePlaceAnotherClickListener implements View.OnClickListener {
    final ChoosePlaceActivity activity;

    ChoosePlaceAnotherClickListener(ChoosePlaceActivity choosePlaceActivity) {
        this.activity = choosePlaceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(ChooseAnotherPlaceActivity_.class);
    }
}
