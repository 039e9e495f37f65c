/*
 * Forwards a click on a plain view to the builder's negative listener, passing the dialog and
 * BUTTON_NEGATIVE as an AlertDialog button would.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
	final CustomDialog.Builder builder;
	final CustomDialog dialog;

    NegativeButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
    }
}
