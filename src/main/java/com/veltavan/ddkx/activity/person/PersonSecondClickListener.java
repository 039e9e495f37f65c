package com.veltavan.ddkx.activity.person;

import android.view.View;

class PersonSecondClickListener implements View.OnClickListener {

    PersonSecondClickListener(PersonActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }

    final PersonActivity_ activity;

}
