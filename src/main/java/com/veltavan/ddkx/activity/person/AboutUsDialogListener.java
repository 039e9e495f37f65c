/*
 * Dismiss callback for a PersonDialog shown by AboutUsActivity: when the dialog reports it was
 * dismissed, it calls dismissDialog on that same dialog.
 */
package com.veltavan.ddkx.activity.person;

import com.veltavan.ddkx.view.PersonDialog;

class AboutUsDialogListener implements PersonDialog.DismissListener {
    final AboutUsActivity activity;
    final PersonDialog dialog;

    AboutUsDialogListener(AboutUsActivity activity, PersonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogDismissed() {
        dialog.dismissDialog();
    }
}
