/*
 * Forwards a click on a plain view to the builder's positive listener, passing the dialog and
 * BUTTON_POSITIVE as an AlertDialog button would.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
	final CustomDialog.Builder builder;
	final CustomDialog dialog;

    PositiveButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
    }
}
