package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards clicks from a third person-screen view to the same shared click handler.
 */
class PersonClickThree implements View.OnClickListener {
    final PersonActivity_ activity;

    PersonClickThree(PersonActivity_ personactivity_) {
        activity = personactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
