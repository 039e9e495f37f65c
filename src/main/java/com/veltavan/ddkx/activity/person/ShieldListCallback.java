/*
 * Replaces the fragment's list only when the status is success, then resets the header and
 * notifies the adapter; a failed call only resets the header and leaves the list unchanged.
 */
package com.veltavan.ddkx.activity.person;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import java.util.List;

import app.model.ApiResponse;
import app.model.ShieldedUser;
import app.util.OrderTypeUtils;

/**
 * Fills a shield page with the entries the server returns.
 */
class ShieldListCallback extends JsonCallback<ApiResponse<List<ShieldedUser>>> {
    final ShieldTabFragment fragment;

    ShieldListCallback(ShieldTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        fragment.listView.resetHeader();
    }

    @Override
    public void onSuccess(ApiResponse<List<ShieldedUser>> response) {
        if (OrderTypeUtils.isSuccess(response.getStatus())) {
            // Clears in place instead of reassigning, because the adapter holds this same list.
            fragment.dataList.clear();
            fragment.dataList.addAll(response.getDetail());
        }
        fragment.listView.resetHeader();
        fragment.adapter.notifyDataSetChanged();
    }
}
