package com.veltavan.ddkx.activity.person;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.OrderPage;

class StatusThreeLoadCallback extends JsonCallback<ApiResponse<OrderPage>> {
    final OrderStatusThreeFragment owner;

    StatusThreeLoadCallback(OrderStatusThreeFragment paramOrderStatusThreeFragment) {
        this.owner = paramOrderStatusThreeFragment;
    }

    @Override
    public void onFailure(Request paramRequest, Exception paramException) {
        this.owner.showLoadResult(Boolean.valueOf(false));
    }

    @Override
    public void onSuccess(ApiResponse<OrderPage> paramApiResponse) {
        if (TextUtils.equals("A0000000", paramApiResponse.getStatus())) {
            if (this.owner.refreshView.getPage() == 1) {
                this.owner.orders.clear();
            }
            this.owner.orders
                    .addAll(paramApiResponse.getDetail().getRecords());
            this.owner.refreshView.setTotalCount(
                    paramApiResponse.getDetail().getTotal());
        }
        this.owner.showLoadResult(Boolean.valueOf(true));
    }
}
