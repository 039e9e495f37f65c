/*
 * Handles the reply to an unshield request. On success it shows a message, removes from the
 * current page's data list the rows whose positions were stored in activity.shieldedIds, and then
 * empties shieldedIds. A failure or a non-success status leaves everything unchanged.
 */
package com.veltavan.ddkx.activity.person;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.util.OrderTypeUtils;

class UnshieldCallback extends JsonCallback<ApiResponse> {
    final PersonShiledActivity activity;

    UnshieldCallback(PersonShiledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (OrderTypeUtils.isSuccess(response.getStatus())) {
            activity.showMessage("\u53D6\u6D88\u5C4F\u853D\u6210\u529F");
            // Positions are removed from the highest down, so each removal leaves the rest in place.
            java.util.Collections.sort(activity.shieldedIds, (a, b) -> Integer.parseInt(b) - Integer.parseInt(a));
            // The removal only runs when both fragments, their adapters and their list views
            // exist, but shieldedIds is cleared either way.
            if (activity.masterFragment != null
                    && activity.companyFragment != null
                    && activity.masterFragment.adapter != null
                    && activity.companyFragment.adapter != null
                    && activity.masterFragment.listView != null
                    && activity.companyFragment.listView != null)
                if (activity.currentPage == 0) {
                    // With stored positions 2, 5 and 0, the sorted order is 5, 2, 0. Removing
                    // index 5 first leaves indices 2 and 0 pointing at the same rows as before.
                    for (int i = 0; i < activity.shieldedIds.size(); i++) {
                        // The list is edited in place using remove(int), one position per stored
                        // key. The adapter is refreshed after each removal.
                        activity.masterFragment.dataList.remove(Integer
                                .parseInt((String) activity.shieldedIds.get(i)));
                        activity.masterFragment.adapter.notifyDataSetChanged();
                    }

                } else {
                    for (int j = 0; j < activity.shieldedIds.size(); j++) {
                        activity.companyFragment.dataList.remove(Integer
                                .parseInt((String) activity.shieldedIds.get(j)));
                        activity.companyFragment.adapter.notifyDataSetChanged();
                    }

                }
            // Clearing here means the next submit starts from an empty set of positions.
            activity.shieldedIds.clear();
        }
    }
}
