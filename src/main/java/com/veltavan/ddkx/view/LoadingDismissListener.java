package com.veltavan.ddkx.view;

/**
 * When the animation ends, notifies the view's listener before dismissing. That listener must be non-null by
 * then.
 */
class LoadingDismissListener implements android.animation.Animator.AnimatorListener {
    final LoadingView loadingView;

    LoadingDismissListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        loadingView.listener.onDismiss();
        loadingView.dismiss();
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {

    }
}
