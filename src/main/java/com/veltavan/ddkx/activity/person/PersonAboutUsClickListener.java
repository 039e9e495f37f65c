/*
 * Forwards a tap on its view to PersonActivity_.handleClick, which picks the action from the view.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class PersonAboutUsClickListener implements View.OnClickListener {
    final PersonActivity_ activity;

    PersonAboutUsClickListener(PersonActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
