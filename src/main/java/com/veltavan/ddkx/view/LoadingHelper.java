/*
 * Contract for showing and dismissing a loading dialog tied to a given OkHttp request.
 */
package com.veltavan.ddkx.view;

import com.squareup.okhttp.Request;

public interface LoadingHelper {

    FallLoadingDialog showLoading(String loadingText, Request request);

    void dismissLoading(Request request);
}
