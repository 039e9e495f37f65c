/*
 * Forwards clicks on the person image to HomeActivity.onPersonClick.
 */
package com.veltavan.ddkx.activity.home;

import android.view.View;

class PersonClickListener implements View.OnClickListener {

    final HomeActivity_ activity;

    PersonClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPersonClick(view);
    }
}
