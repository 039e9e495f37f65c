/*
 * Sends the clicked view to onStarClick, the single handler behind every star listener on this
 * screen.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class FourStarClickListener implements View.OnClickListener {
    final ServiceAssessActivity_ activity;

    FourStarClickListener(ServiceAssessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onStarClick(view);
    }
}
