package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards a third settings-screen click to the same shared handler.
 */
class SettingClickThree implements android.view.View.OnClickListener {
    final PersonSettingActivity_ activity;

    SettingClickThree(PersonSettingActivity_ personsettingactivity_) {
        activity = personsettingactivity_;
    }

    public void onClick(View view) {
        activity.handleClick(view);
    }
}
