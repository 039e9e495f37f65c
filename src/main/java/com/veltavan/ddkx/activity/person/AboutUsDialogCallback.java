/*
 * Reacts to a PersonDialog's close notification by calling close() on the same dialog instance
 * passed in at construction.
 */
package com.veltavan.ddkx.activity.person;

import com.veltavan.ddkx.view.PersonDialog;

class AboutUsDialogCallback
    implements PersonDialog.PersonDialogCallback
{

        AboutUsDialogCallback(AboutUsActivity activity, PersonDialog dialog)
        {
            this.activity=activity;
            this.dialog = dialog;
        }

        @Override
        public void onDialogClosed()
        {
            dialog.close();
        }
        final PersonDialog dialog;
        final AboutUsActivity activity;

}
