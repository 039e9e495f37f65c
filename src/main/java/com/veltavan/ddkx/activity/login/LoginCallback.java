/*
 * Handles the reply to the code-based login sent by LoginActivity.login. Both the network-failure
 * path and the non-success path show a message and re-enable the login button that login()
 * disabled. On success, the returned worker is stored, push is turned on when isSameCid is "0",
 * and the home screen is opened.
 */
package com.veltavan.ddkx.activity.login;

import com.igexin.sdk.PushManager;
import com.squareup.okhttp.Request;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.ServiceWorker;
import app.util.Logger;
import app.util.OrderTypeUtils;
import app.util.PrefsHelper;

class LoginCallback extends JsonCallback<ApiResponse<ServiceWorker>> {

        final LoginActivity activity;

        LoginCallback(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Request request, Exception exception) {
            // The exception text is logged before the generic message is shown, so the cause is
            // kept for debugging.
            Logger.log("tag", exception.toString());
            activity.showMessage(R.string.network_exception);
            activity.login_login.setEnabled(true);

        }

        @Override
        public void onSuccess(ApiResponse<ServiceWorker> response) {
            if (OrderTypeUtils.isSuccess(response.getStatus())) {
                ServiceWorker worker = response.getDetail();
                PrefsHelper.saveUser(activity, worker);
                if ("0".equals(worker.getIsSameCid())) {
                    PushManager.getInstance().turnOnPush(activity);
                    PrefsHelper.saveIntFormState(activity, false);
                }
                activity.openActivity(HomeActivity_.class);
                // Finishing removes the login screen from the back stack, so pressing back from
                // home does not return to it.
                activity.finish();
            } else {
                activity.showMessage(response.getMsg());
                activity.login_login.setEnabled(true);
            }
        }
}
