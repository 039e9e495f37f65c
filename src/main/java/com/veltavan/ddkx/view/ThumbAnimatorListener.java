package com.veltavan.ddkx.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the thumb animation ends, settles the switch in the new state and tells its listener.
 */
class ThumbAnimatorListener extends AnimatorListenerAdapter {
    final SlideSwitch slideSwitch;
    /**
     * This is the state the thumb is moving toward, fixed when the animation starts.
     */
    final boolean newState;

    ThumbAnimatorListener(SlideSwitch slideSwitch, boolean newState) {
        this.slideSwitch = slideSwitch;
        this.newState = newState;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after the animation is cancelled, so the switch still ends in newState.
        slideSwitch.setChecked(newState);
    }
}
