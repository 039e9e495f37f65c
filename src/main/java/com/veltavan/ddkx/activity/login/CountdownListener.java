/*
 * Drives the verification-code button through the countdown started by
 * LoginActivity.startCountdown. When the animator starts, the button and the phone field are
 * locked, so the number cannot change while a code is pending. When it ends, the label is reset
 * and the phone field is unlocked. The button is re-enabled only if the shared phonenumber field
 * still holds an 11-character value.
 */
package com.veltavan.ddkx.activity.login;

import com.veltavan.ddkx.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import app.util.OrderTypeUtils;

class CountdownListener extends AnimatorListenerAdapter {
    final LoginActivity activity;

        CountdownListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            activity.login_getcode.setEnabled(false);
            activity.login_getcode.setTextColor(activity.getResources().getColor(R.color.default_texthintcolor));
            activity.login_getcode.setBackgroundResource(R.drawable.checkcode_bg);
            activity.login_phonenumber.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Restores the fixed idle label, replacing the last seconds value that
            // CountdownTextUpdater wrote.
            activity.login_getcode.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            // The trimmed length must be exactly 11. For example, an empty or 10-digit value
            // leaves the button disabled in the hint style set at start, until an edit passes
            // through PhoneTextWatcher.
            if (!OrderTypeUtils.isEmpty(activity.phonenumber) && activity.phonenumber.trim().length() == 11) {
                activity.login_getcode.setTextColor(activity.getResources().getColor(R.color.login_checkbackground));
                activity.login_getcode.setBackgroundResource(R.drawable.checkcode_bg_orange);
                activity.login_getcode.setEnabled(true);
            }
            // The phone field is unlocked in every case, so editing it can re-enable the button
            // through PhoneTextWatcher.
            activity.login_phonenumber.setEnabled(true);
        }
}
