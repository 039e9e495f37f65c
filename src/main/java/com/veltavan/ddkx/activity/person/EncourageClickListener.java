/*
 * Passes each click and its view to onActionClick, which the feedback, WeChat and Weibo listeners
 * also call.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class EncourageClickListener implements View.OnClickListener {

    EncourageClickListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick(view);
    }

    final AboutUsActivity_ activity;
}
