/*
 * Animator update listener that eases a pull-to-refresh header's top margin toward a target
 * margin.
 */
package com.veltavan.ddkx.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class PullRefreshAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final PullToRefreshView refreshView;
    final LinearLayout.LayoutParams layoutParams;
    final int targetTopMargin;

    PullRefreshAnimatorListener(PullToRefreshView refreshView, LinearLayout.LayoutParams layoutParams, int targetTopMargin) {
        this.refreshView = refreshView;
        this.layoutParams = layoutParams;
        this.targetTopMargin = targetTopMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float cVal = (Float) animation.getAnimatedValue();
        // topMargin is updated in place, so each frame moves a fraction of the remaining distance.
        // For example, -100 toward 0 at value 0.5 gives -50, then value 0.8 gives -10, and value 1
        // lands on the target. The animator must produce Float values.
        layoutParams.topMargin = (int) (layoutParams.topMargin - (cVal * (layoutParams.topMargin - targetTopMargin)));
        refreshView.headerView.setLayoutParams(layoutParams);
    }
}
