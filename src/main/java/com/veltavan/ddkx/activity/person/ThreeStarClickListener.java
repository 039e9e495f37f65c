package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards the click, with its view, to the activity's shared onStarClick.
 */
class ThreeStarClickListener implements View.OnClickListener {
    final ServiceAssessActivity_ activity;

    ThreeStarClickListener(ServiceAssessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onStarClick(view);
    }
}
