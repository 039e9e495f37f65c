package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Close button of the rating screen, which finishes the activity.
 */
class AssessCloseClickListener implements View.OnClickListener {
    final ServiceAssessActivity activity;

    AssessCloseClickListener(ServiceAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishes without submitting, so stars and switch state chosen so far are dropped.
        activity.finish();
    }
}
