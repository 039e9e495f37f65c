/*
 * Forwards a tap on its view to PesronDataActivity_.onSaveOrUploadClick, which handles the view
 * that was tapped.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class PersonDataClickListener implements
        View.OnClickListener {
    final PesronDataActivity_ activity;

    PersonDataClickListener(
            PesronDataActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSaveOrUploadClick(view);
    }
}
