/*
 * On a tap of the code button, starts the 60-second countdown and then asks the server to send a
 * code to the number in the shared phonenumber field.
 */
package com.veltavan.ddkx.activity.login;

import android.view.View;

import com.veltavan.ddkx.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

class SendCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;

        SendCodeClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The countdown starts before the request, so the button is locked at once, even if
            // the request is slow or fails.
            activity.startCountdown();//开始计时
            Map<String, String> parameter = new HashMap<>();
            parameter.put("cmd", "appuserService.sendVerificationCode");
            // Either PhoneTextWatcher or the cached-account branch of setupViews sets this value
            // before the button can be enabled.
            parameter.put("account", activity.phonenumber);
            new ApiClient.RequestBuilder().params(parameter).url("https://service.example/api/centerHandler").execute(new SendCodeCallback(this));
        }
}
