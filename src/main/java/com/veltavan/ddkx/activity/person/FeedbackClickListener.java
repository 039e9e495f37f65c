/*
 * Hands each click and its view to onActionClick, the same entry point the other action listeners
 * here use.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    FeedbackClickListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick(view);
    }

    final AboutUsActivity_ activity;
}
