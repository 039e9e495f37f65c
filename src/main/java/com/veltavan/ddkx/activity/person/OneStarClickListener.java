/*
 * Forwards the star click with its view to onStarClick, which all five star listeners share.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class OneStarClickListener implements View.OnClickListener {
    final ServiceAssessActivity_ activity;

    OneStarClickListener(ServiceAssessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onStarClick(view);
    }
}
