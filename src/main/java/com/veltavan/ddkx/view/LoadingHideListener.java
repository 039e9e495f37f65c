/*
 * Animator listener that ties an animation's end to the loading view it was created with.
 */
package com.veltavan.ddkx.view;

/**
 * Hides the loading view when the animation ends; the other callbacks do nothing.
 */
class LoadingHideListener implements android.animation.Animator.AnimatorListener {
    final LoadingView loadingView;

    LoadingHideListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation hides the
        // view too.
        loadingView.hide();
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {

    }
}
