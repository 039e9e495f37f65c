/*
 * Runnable wrapper so hiding the loading view can be scheduled and run later.
 */
package com.veltavan.ddkx.view;

class LoadingViewRunnable implements Runnable {
    final LoadingView loadingView;

    LoadingViewRunnable(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        loadingView.hide();
    }
}
