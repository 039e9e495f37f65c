/*
 * Handles the server's reply to the stored-credential login sent by LoginActivity.autoLogin. A
 * network failure shows a fixed message. A reply whose status passes OrderTypeUtils.isSuccess
 * stores the returned worker, turns push on when its isSameCid value is "0", and opens the person
 * screen. Any other status shows the server's message. The login screen is left open here, unlike
 * in LoginCallback.
 */
package com.veltavan.ddkx.activity.login;

import com.igexin.sdk.PushManager;
import com.squareup.okhttp.Request;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.person.PersonActivity_;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.ServiceWorker;
import app.util.OrderTypeUtils;
import app.util.PrefsHelper;

class AutoLoginCallback extends JsonCallback<ApiResponse<ServiceWorker>> {

        final LoginActivity activity;

        AutoLoginCallback(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Request request, Exception exception) {
            activity.showMessage(R.string.network_exception);
        }

        @Override
        public void onSuccess(ApiResponse<ServiceWorker> response) {
            // The status decides the branch; on the failure branch the detail object is never
            // read.
            if (OrderTypeUtils.isSuccess(response.getStatus())) {
                ServiceWorker worker = response.getDetail();
                PrefsHelper.saveUser(activity, worker);
                // The literal is compared first, so a null isSameCid simply skips the block.
                if ("0".equals(worker.getIsSameCid())) {
                    PushManager.getInstance().turnOnPush(activity);
                    PrefsHelper.saveIntFormState(activity, false);
                }
                activity.openActivity(PersonActivity_.class);
            } else {
                activity.showMessage(response.getMsg());
            }
        }
}
