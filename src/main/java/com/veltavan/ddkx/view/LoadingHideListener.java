package com.veltavan.ddkx.view;

/**
 * Hides the loading view when callback b fires; the other callbacks do nothing.
 */
class LoadingHideListener implements e.a_2.a_3 {
    final LoadingView loadingView;

    LoadingHideListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void a(e.a_2 animation) {

    }

    @Override
    public void b(e.a_2 animation) {
        loadingView.hide();
    }

    @Override
    public void c(e.a_2 animation) {

    }

    @Override
    public void d(e.a_2 animation) {

    }
}
