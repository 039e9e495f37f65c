/*
 * Passes each click straight to MyNoticeActivity_.onActionClick with the clicked view, and does
 * nothing else itself.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

class MyNoticeDeleteClickListener
    implements android.view.View.OnClickListener
{

    MyNoticeDeleteClickListener(MyNoticeActivity_ activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view)
    {
       activity.onActionClick(view);
    }

    final MyNoticeActivity_ activity;

}
