/*
 * Forwards a tap on its view to PersonSettingActivity_.handleClick, which chooses what that view
 * does.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class LogoutClickListener implements android.view.View.OnClickListener {
    final PersonSettingActivity_ activity;

    LogoutClickListener(PersonSettingActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.handleClick(view);
    }
}
