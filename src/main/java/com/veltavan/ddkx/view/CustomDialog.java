/*
 * Two-button confirm dialog assembled by its nested Builder. The Builder's setters only store
 * values until create() builds the dialog, fills in the message and button texts and applies the
 * cancel flag. create() does not show anything; the caller calls show() on the result.
 */
package com.veltavan.ddkx.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.veltavan.ddkx.R;

/**
 * Confirm dialog with a message and two buttons. The Builder keeps the listeners; each button hands
 * its click to them through PositiveButtonListener / NegativeButtonListener.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Defaults to true, so back cancels the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        /**
         * Package-private; the Builder itself is handed to the button click wrappers in create().
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // The layout must be set before the findViewById calls below, which would otherwise
            // return null.
            dialog.setContentView(R.layout.dialog_normal_layout);
            ((TextView) dialog.findViewById(R.id.cus_dialog_message)).setText(message);
            Button positiveButton = (Button) dialog.findViewById(R.id.cus_dialog_positiveButton);
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(new PositiveButtonListener(this, dialog));
            Button negativeButton = (Button) dialog.findViewById(R.id.cus_dialog_negativeButton);
            negativeButton.setText(negativeText);
            // Both buttons are wired even when no text or listener was set for them.
            negativeButton.setOnClickListener(new NegativeButtonListener(this, dialog));
            // Only the cancel flag is copied onto the dialog; calling setCancelable on the Builder
            // later does not affect dialogs already created.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
