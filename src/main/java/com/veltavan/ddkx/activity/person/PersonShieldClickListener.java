/*
 * Passes each click to handleClick on the stored PersonActivity_, giving it the clicked view and
 * doing nothing else itself.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class PersonShieldClickListener
    implements android.view.View.OnClickListener
{

    PersonShieldClickListener(PersonActivity_ activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view)
    {
       activity.handleClick(view);
    }

    final PersonActivity_ activity;


}
