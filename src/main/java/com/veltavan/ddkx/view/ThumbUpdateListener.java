package com.veltavan.ddkx.view;

import android.animation.ValueAnimator;

/**
 * Moves the switch thumb to each animated position and redraws.
 */
class ThumbUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideSwitch slideSwitch;

    ThumbUpdateListener(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast only holds for an integer animator; float values would throw ClassCastException
        // here.
        slideSwitch.thumbX = (Integer) animation.getAnimatedValue();
        slideSwitch.refreshView();
    }
}
