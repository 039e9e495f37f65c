/*
 * Forwards clicks on its view to handleClick of ServiceDetailActivity_, whose see_more case
 * toggles the description list.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class SeeMoreClickListener implements View.OnClickListener {
    final ServiceDetailActivity_ activity;

    SeeMoreClickListener(ServiceDetailActivity_ serviceDetailActivity) {
        this.activity = serviceDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
