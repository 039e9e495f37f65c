/*
 * Dismisses the AlertDialog it was built with whenever the view it is attached to is clicked.
 */
package com.veltavan.ddkx.activity.person;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements android.view.View.OnClickListener {

    DialogDismissClickListener(OrderDetailActivity activity, AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final AlertDialog dialog;
    final OrderDetailActivity activity;
}
