/*
 * Closes the address-search screen by finishing SearchAddressActivity on every click of its view.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;

class SearchAddressCloseListener implements View.OnClickListener {
    final SearchAddressActivity activity;

    SearchAddressCloseListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
