package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards a settings-screen view click to the activity's shared handler.
 */
class SettingClickOne implements View.OnClickListener {
    final PersonSettingActivity_ activity;

    SettingClickOne(PersonSettingActivity_ personsettingactivity_) {
        activity = personsettingactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
