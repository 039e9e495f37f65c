package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards the click, with its view, to the activity's shared onActionClick.
 */
class WeiboCopyClickListener implements View.OnClickListener {

    WeiboCopyClickListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick(view);
    }

    final AboutUsActivity_ activity;
}
