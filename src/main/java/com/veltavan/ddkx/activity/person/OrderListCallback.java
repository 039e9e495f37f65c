/*
 * Merges one page of orders into OrderListFragment and then updates its refresh and empty-state
 * views.
 */
package com.veltavan.ddkx.activity.person;

import android.text.TextUtils;

import com.squareup.okhttp.Request;

import app.model.ApiResponse;
import app.model.OrderPage;
import com.veltavan.ddkx.net.JsonCallback;

class OrderListCallback extends JsonCallback<ApiResponse<OrderPage>> {

        OrderListCallback(OrderListFragment fragment) {
            super();
            this.fragment=fragment;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // A transport failure resets the header instead of stamping a last-update time.
            OrderListFragment.notifyListState(fragment,Boolean.valueOf(false));
        }

        @Override
        public void onSuccess(ApiResponse<OrderPage> response) {
            if (TextUtils.equals("A0000000", response.getStatus())) {
                // With a matching status, page 1 clears the list before appending, so a reload
                // replaces it; other statuses leave orders untouched but still report true.
                if (fragment.refreshView.getPage() == 1) {
                    fragment.orders.clear();
                }
                fragment.orders.addAll(response.getDetail().getRecords());
                fragment.refreshView.setTotalCount(response.getDetail().getTotal());
            }
            OrderListFragment.notifyListState(fragment,Boolean.valueOf(true));
        }

        final OrderListFragment fragment;
}
