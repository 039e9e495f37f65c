/*
 * Writes the countdown's current value into the code button's label on each animation frame,
 * running alongside CountdownListener on the same animator.
 */
package com.veltavan.ddkx.activity.login;

import android.animation.ValueAnimator;

class CountdownTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;

        CountdownTextUpdater(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
           // The animator is built with ValueAnimator.ofInt, so the animated value is an Integer
           // and the cast holds.
           int seconds = (Integer) animator.getAnimatedValue();
            activity.login_getcode.setText(seconds + "秒");
        }
}
