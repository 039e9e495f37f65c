/*
 * Applies an order page response to OrderStatusThreeFragment: with the expected status, page 1
 * replaces the orders and later pages append. showLoadResult then runs with true for any reply,
 * and with false only on a network failure.
 */
package com.veltavan.ddkx.activity.person;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.OrderPage;

class StatusThreeLoadCallback extends JsonCallback<ApiResponse<OrderPage>> {
    final OrderStatusThreeFragment owner;

    StatusThreeLoadCallback(OrderStatusThreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        this.owner.showLoadResult(Boolean.valueOf(false));
    }

    @Override
    public void onSuccess(ApiResponse<OrderPage> response) {
        if (TextUtils.equals("A0000000", response.getStatus())) {
            // Clearing only on page 1 lets footer loads of page 2 onward add to the rows already
            // shown.
            if (this.owner.refreshView.getPage() == 1) {
                this.owner.orders.clear();
            }
            this.owner.orders
                    .addAll(response.getDetail().getRecords());
            this.owner.refreshView.setTotalCount(
                    response.getDetail().getTotal());
        }
        this.owner.showLoadResult(Boolean.valueOf(true));
    }
}
