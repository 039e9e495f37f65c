package com.veltavan.ddkx.activity.order;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen for choosing another place.
 */
class ChoosePlaceAnotherClickListener implements View.OnClickListener {
    final ChoosePlaceActivity activity;

    ChoosePlaceAnotherClickListener(ChoosePlaceActivity choosePlaceActivity) {
        this.activity = choosePlaceActivity;
    }

    @Override
    public void onClick(View v) {
        // This intent is never used.
        Intent intent = new Intent();
        activity.openActivity(ChooseAnotherPlaceActivity_.class);
    }
}
