/*
 * Handles the reply to a profile save that included a picture. A failure shows a fixed message. A
 * success status with a detail stores the whole profile through PrefsHelper.saveUserProfile, shows
 * a message and closes PesronDataActivity.
 */
package com.veltavan.ddkx.activity.person;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.UserProfile;
import app.util.OrderTypeUtils;
import app.util.PrefsHelper;

class SaveProfileWithPictureCallback extends JsonCallback<ApiResponse<UserProfile>> {
    final PesronDataActivity activity;

    @Override
    public void onFailure(Request request, Exception exception) {
        activity.showMessage("保存失败，请重试！");
    }

    @Override
    public void onSuccess(ApiResponse<UserProfile> response) {
        if (OrderTypeUtils.isSuccess(response.getStatus())) {
            // Without a detail nothing happens, even when the status is a success.
            if (response.getDetail() != null) {
                PrefsHelper.saveUserProfile(this.activity, response.getDetail());
                this.activity.showMessage("更新成功");
                this.activity.finish();
            }
        }
    }

    SaveProfileWithPictureCallback(PesronDataActivity activity) {
        this.activity = activity;
    }
}
