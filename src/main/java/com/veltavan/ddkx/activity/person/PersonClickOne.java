package com.veltavan.ddkx.activity.person;

import android.view.View;

/**
 * Forwards clicks from a view on the person screen to the activity's shared click handler.
 */
class PersonClickOne implements View.OnClickListener {
    final PersonActivity_ activity;

    PersonClickOne(PersonActivity_ personactivity_) {
        activity = personactivity_;
    }

    @Override
    public void onClick(View view) {
        // The handler tells the views apart by the view passed in.
        activity.handleClick(view);
    }
}
