/*
 * Applies one page of notices, requested by NoticeListFragment.loadNotices, to the fragment's list
 * and ends the pull-to-refresh state.
 */
package com.veltavan.ddkx.activity.person;

import android.text.TextUtils;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import app.model.ApiResponse;
import app.model.ServicePage;
import com.veltavan.ddkx.net.JsonCallback;

class NoticeListCallback extends JsonCallback<ApiResponse<ServicePage>> {

        @Override
        public void onFailure(Request request, Exception e) {
            fragment.refreshFinished(Boolean.valueOf(false));
            Toast.makeText(fragment.getActivity(), "error", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(ApiResponse<ServicePage> response) {
            if (TextUtils.equals("A0000000", response.getStatus())) {
                // Page 1 replaces the list and later pages append, so a reload that starts at page
                // 1, as in onResume, does not duplicate entries.
                if (fragment.refreshView.getPage() == 1) {
                    fragment.notices.clear();
                }
                fragment.notices.addAll(response.getDetail().getRecords());
                fragment.refreshView.setTotalCount(response.getDetail().getTotal());
                fragment.refreshFinished(Boolean.valueOf(true));
            } else {
                // Both here and on a transport failure the header is reset rather than marked as
                // updated, and a toast explains why; this branch uses the server's msg.
                fragment.refreshFinished(Boolean.valueOf(false));
                Toast.makeText(fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        NoticeListCallback(NoticeListFragment fragment) {
            super();
            this.fragment=fragment;
        }

        final NoticeListFragment fragment;
}
