/*
 * Applies a tip page response to OrderMessageFragment: with the expected status it replaces or
 * extends the messages list and reports success. Any other status reports failure through
 * showLoadResult with a toast of the server message, and a network failure reports failure and
 * writes a verbose log.
 */
package com.veltavan.ddkx.activity.person;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.ServicePage;

class OrderMessageLoadCallback extends JsonCallback<ApiResponse<ServicePage>> {
    final OrderMessageFragment owner;

    OrderMessageLoadCallback(OrderMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        this.owner.showLoadResult(Boolean.valueOf(false));
        Log.v("FragmentOrderMessage", e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<ServicePage> response) {
        if (TextUtils.equals("A0000000", response.getStatus())) {
            // Page 1 means a fresh load, so old tips are dropped; higher pages append to what is
            // shown.
            if (this.owner.refreshView.getPage() == 1) {
                this.owner.messages.clear();
            }
            this.owner.messages
                    .addAll(response.getDetail().getRecords());
            this.owner.refreshView.setTotalCount(
                    response.getDetail().getTotal());
            // Called after the list update so the adapter redraw sees the new rows.
            this.owner.showLoadResult(Boolean.valueOf(true));
        } else {
            this.owner.showLoadResult(Boolean.valueOf(false));
            Toast.makeText(this.owner.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
