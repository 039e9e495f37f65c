/*
 * Advice-click callback for a PersonDialog shown by AboutUsActivity: it opens AdviceActivity_
 * through the activity's openActivity, then dismisses the dialog.
 */
package com.veltavan.ddkx.activity.person;

import com.veltavan.ddkx.view.PersonDialog;

class AdviceDialogListener implements PersonDialog.AdviceListener {
    final AboutUsActivity activity;
    final PersonDialog dialog;

    AdviceDialogListener(AboutUsActivity activity, PersonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdviceClicked() {
        activity.openActivity(AdviceActivity_.class);
        dialog.dismissDialog();
    }
}
