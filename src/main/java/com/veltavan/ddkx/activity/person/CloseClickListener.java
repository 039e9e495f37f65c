/*
 * Finishes PersonShiledActivity when its view is tapped, so that screen closes.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PersonShiledActivity activity;

    CloseClickListener(PersonShiledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
