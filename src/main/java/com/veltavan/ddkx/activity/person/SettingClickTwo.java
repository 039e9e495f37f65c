package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards a second settings-screen click to the same shared handler.
 */
class SettingClickTwo implements android.view.View.OnClickListener {
    final PersonSettingActivity_ activity;

    SettingClickTwo(PersonSettingActivity_ personsettingactivity_) {
        activity = personsettingactivity_;
    }

    public void onClick(View view) {
        activity.handleClick(view);
    }
}
