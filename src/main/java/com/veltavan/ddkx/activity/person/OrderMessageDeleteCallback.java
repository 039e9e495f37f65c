/*
 * Reacts to the result of deleting the selected order tips: a failure shows a short toast, and
 * success rewinds the list to page 1 and reloads it from the server.
 */
package com.veltavan.ddkx.activity.person;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;

class OrderMessageDeleteCallback extends JsonCallback<ApiResponse<Object>> {
    final OrderMessageFragment owner;

    OrderMessageDeleteCallback(OrderMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(this.owner.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ApiResponse<Object> response) {
        // Page 1 makes the load callback clear the list, so deleted tips disappear instead of the
        // current page being appended again.
        this.owner.refreshView.setPage(1);
        this.owner.loadMessages();
    }
}
