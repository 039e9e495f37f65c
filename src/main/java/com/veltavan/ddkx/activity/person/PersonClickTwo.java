package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards clicks from a second person-screen view to the same shared click handler.
 */
class PersonClickTwo implements View.OnClickListener {
    final PersonActivity_ activity;

    PersonClickTwo(PersonActivity_ personactivity_) {
        activity = personactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
