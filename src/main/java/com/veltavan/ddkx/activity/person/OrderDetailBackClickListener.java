/*
 * Handles back for order detail: when the normalized source equals "GrabOrder" the home screen is
 * opened, and in every other case the detail activity just finishes.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

import app.util.OrderTypeUtils;

import com.veltavan.ddkx.activity.home.HomeActivity_;

class OrderDetailBackClickListener
    implements android.view.View.OnClickListener
{

    OrderDetailBackClickListener(OrderDetailActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        if (OrderTypeUtils.normalize(activity.source).equals("GrabOrder"))
        {
            activity.openActivity(HomeActivity_.class);
        } else
        {
            activity.finish();
        }
    }

    final OrderDetailActivity activity;

}
