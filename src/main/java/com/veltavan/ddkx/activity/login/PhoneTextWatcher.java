/*
 * Keeps the code button in step with the phone field as the user types. Each change copies the
 * field into the shared phonenumber field. The button is enabled in its highlighted style for
 * exactly 11 characters and disabled in its hint style otherwise. Only onTextChanged does any
 * work.
 */
package com.veltavan.ddkx.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltavan.ddkx.R;

import app.util.OrderTypeUtils;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

        PhoneTextWatcher(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            activity.phonenumber = activity.login_phonenumber.getText().toString();
            // For example, typing the 11th digit enables the button, and a 12th character or a
            // deletion disables it again.
            if (OrderTypeUtils.isEmpty(activity.phonenumber) || activity.phonenumber.length() != 11) {
                activity.login_getcode.setTextColor(activity.getResources().getColor(R.color.default_texthintcolor));
                activity.login_getcode.setBackgroundResource(R.drawable.checkcode_bg);
                activity.login_getcode.setEnabled(false);
            } else {
                activity.login_getcode.setTextColor(activity.getResources().getColor(R.color.login_checkbackground));
                activity.login_getcode.setBackgroundResource(R.drawable.checkcode_bg_orange);
                activity.login_getcode.setEnabled(true);
            }
        }
}
