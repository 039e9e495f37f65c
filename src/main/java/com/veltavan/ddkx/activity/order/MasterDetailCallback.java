/*
 * Handles the reply to a worker-detail request for MasterActivity. It stores the account in
 * workerInfo, derives serviceNumber, company and score from it, and then calls bindWorkerInfo so
 * the screen shows them. A failed request is only logged.
 */
package com.veltavan.ddkx.activity.order;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.UserAccount;

class MasterDetailCallback extends JsonCallback<ApiResponse<UserAccount>> {
    final MasterActivity activity;

    MasterDetailCallback(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d(MasterActivity.TAG, request.toString() + e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<UserAccount> response) {
        if (response != null) {
            if(response.getStatus().equals("A0000000")){
                activity.workerInfo = response.getDetail();
                Log.d(MasterActivity.TAG,String.valueOf(activity.workerInfo) );
                // A matching status with a null detail still sets workerInfo to null, but skips
                // binding.
                if(activity.workerInfo != null) {
                    activity.serviceNumber = activity.workerInfo.getWorkerOrderCount();
                    // Without a homemaking record, company and score keep the values they held
                    // before.
                    if(activity.workerInfo.getHomemaking() != null){
                        activity.company = activity.workerInfo.getHomemaking().getName();
                        activity.score = activity.workerInfo.getHomemaking().getHomemakingGrade();
                    }
                    activity.bindWorkerInfo();
                }
            }

        }
    }
}
