/*
 * Routes clicks, with the clicked view, to PersonActivity_.handleClick, the same method the other
 * person-screen click listeners call.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class PersonSettingClickListener implements View.OnClickListener {

    PersonSettingClickListener(PersonActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }

    final PersonActivity_ activity;
}
