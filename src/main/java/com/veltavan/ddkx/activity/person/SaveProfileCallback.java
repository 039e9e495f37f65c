/*
 * Handles the reply to a profile save from PesronDataActivity. A failure shows a retry message. A
 * success status with a detail logs that detail, stores it through PrefsHelper.saveNickname, shows
 * a message and finishes the screen.
 */
package com.veltavan.ddkx.activity.person;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.UserProfile;
import app.util.Logger;
import app.util.OrderTypeUtils;
import app.util.PrefsHelper;

class SaveProfileCallback extends JsonCallback<ApiResponse<UserProfile>> {
    final PesronDataActivity activity;

    SaveProfileCallback(PesronDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        activity.showMessage("\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
    }

    @Override
    public void onSuccess(ApiResponse<UserProfile> response) {
        if (OrderTypeUtils.isSuccess(response.getStatus())) {
            // A success status without a detail does nothing, so the screen stays open and no
            // message is shown.
            if (response.getDetail() != null) {
                Logger.log("tag", response.getDetail().toString());
                PrefsHelper.saveNickname(activity,
                        (UserProfile) response.getDetail());
                activity.showMessage("\u66F4\u65B0\u6210\u529F");
                activity.finish();
            }
        }
    }
}
