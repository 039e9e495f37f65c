/*
 * Handles the reply to a comment-page request for MasterActivity by merging the returned records
 * into its comment list and recording the total count. A failed request calls
 * updateRefreshState(false). Any non-null reply calls updateRefreshState(true), whatever its
 * status.
 */
package com.veltavan.ddkx.activity.order;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.EvaluationPage;

class CommentPageCallback extends JsonCallback<ApiResponse<EvaluationPage>> {
    final MasterActivity activity;

    CommentPageCallback(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.updateRefreshState(false);
    }

    @Override
    public void onSuccess(ApiResponse<EvaluationPage> response) {
        if (response != null) {
            if(response.getStatus().equals("A0000000")) {
                if(response.getDetail() != null){
                    // Page 1 replaces the list, while later pages append, so page 2's records land
                    // after page 1's.
                    if (activity.refreshView.getPage() == 1) {
                        activity.comments.clear();
                    }
                    activity.comments.addAll(response.getDetail().getRecords());
                    activity.refreshView.setTotalCount(response.getDetail().getTotal());
                }
            }
            activity.updateRefreshState(true);
        }
    }
}
