package com.veltavan.ddkx.view;

/**
 * On callback b, notifies the view's listener before dismissing. That listener must be non-null by
 * then.
 */
class LoadingDismissListener implements e.a_2.a_3 {
    final LoadingView loadingView;

    LoadingDismissListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void a(e.a_2 animation) {
    }

    @Override
    public void b(e.a_2 animation) {
        loadingView.listener.onDismiss();
        loadingView.dismiss();
    }

    @Override
    public void c(e.a_2 animation) {

    }

    @Override
    public void d(e.a_2 animation) {

    }
}
