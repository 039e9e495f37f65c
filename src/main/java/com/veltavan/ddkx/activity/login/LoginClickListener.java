/*
 * Validates both inputs when the login button is tapped and calls LoginActivity.login only when
 * both are non-empty and the phone number has at least 11 characters; otherwise it shows a message
 * and sends nothing.
 */
package com.veltavan.ddkx.activity.login;

import android.view.View;

import app.util.OrderTypeUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

        LoginClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Both fields are re-read here so that the values login() reads from the shared fields
            // match the screen at tap time.
            activity.checkCode = activity.login_setcode.getText().toString();
            activity.phonenumber = activity.login_phonenumber.getText().toString();
            if (OrderTypeUtils.isEmpty(activity.phonenumber) || OrderTypeUtils.isEmpty(activity.checkCode)) {
                activity.showMessage("手机号码或验证码不能为空");
            } else
            if (activity.phonenumber.length() < 11)
                activity.showMessage("手机号码不正确");
            else
                activity.login();
        }
}
