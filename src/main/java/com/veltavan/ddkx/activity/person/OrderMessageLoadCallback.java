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

    OrderMessageLoadCallback(OrderMessageFragment paramOrderMessageFragment) {
        this.owner = paramOrderMessageFragment;
    }

    @Override
    public void onFailure(Request paramRequest, Exception paramException) {
        this.owner.showLoadResult(Boolean.valueOf(false));
        Log.v("FragmentOrderMessage", paramException.toString());
    }

    @Override
    public void onSuccess(ApiResponse<ServicePage> paramApiResponse) {
        if (TextUtils.equals("A0000000", paramApiResponse.getStatus())) {
            if (this.owner.refreshView.getPage() == 1) {
                this.owner.messages.clear();
            }
            this.owner.messages
                    .addAll(paramApiResponse.getDetail().getRecords());
            this.owner.refreshView.setTotalCount(
                    paramApiResponse.getDetail().getTotal());
            this.owner.showLoadResult(Boolean.valueOf(true));
        } else {
            this.owner.showLoadResult(Boolean.valueOf(false));
            Toast.makeText(this.owner.getActivity(), paramApiResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
