/*
 * Finishes a tip deletion for NoticeListFragment: a failure shows a short toast, while any reply,
 * whatever its status, reloads the list.
 */
package com.veltavan.ddkx.activity.person;

import android.widget.Toast;

import com.squareup.okhttp.Request;

import app.model.ApiResponse;
import com.veltavan.ddkx.net.JsonCallback;

class DeleteTipCallback extends JsonCallback<ApiResponse<Object>> {

        @Override
        public void onFailure(Request request, Exception e) {
            Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(ApiResponse<Object> response) {
            // Resetting to page 1 before loadNotices makes NoticeListCallback clear the list
            // first, so deleted entries vanish instead of being appended again.
            fragment.refreshView.setPage(1);
            fragment.loadNotices();
        }

        DeleteTipCallback(NoticeListFragment fragment) {
            super();
            this.fragment=fragment;
        }

        final NoticeListFragment fragment;
}
