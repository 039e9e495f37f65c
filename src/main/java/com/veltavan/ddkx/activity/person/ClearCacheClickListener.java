/*
 * Forwards a tap on its view to PersonSettingActivity_.handleClick, which decides what that view
 * does.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final PersonSettingActivity_ activity;

    ClearCacheClickListener(PersonSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
