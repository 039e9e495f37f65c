/*
 * Forwards each click to the activity's submitEvaluate; the clicked view itself is not passed on.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Submit button of the rating screen.
 */
class AssessSubmitClickListener implements View.OnClickListener {
    final ServiceAssessActivity activity;

    AssessSubmitClickListener(ServiceAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitEvaluate();
    }
}
