package com.veltavan.ddkx.activity.person;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;

class OrderMessageDeleteCallback extends JsonCallback<ApiResponse<Object>> {
    final OrderMessageFragment owner;

    OrderMessageDeleteCallback(OrderMessageFragment paramOrderMessageFragment) {
        this.owner = paramOrderMessageFragment;
    }

    @Override
    public void onFailure(Request paramRequest, Exception paramException) {
        Toast.makeText(this.owner.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ApiResponse<Object> paramApiResponse) {
        this.owner.refreshView.setPage(1);
        this.owner.loadMessages();
    }
}
