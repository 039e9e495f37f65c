/*
 * Every request is a POST through one shared OkHttpClient: RequestBuilder collects the url, form
 * params and files, chooses a url-encoded or multipart body, and enqueues the call. The callback's
 * parse reads the response on OkHttp's background thread, then onSuccess or onFailure is posted to
 * the main looper, so callbacks can update views directly.
 */
package com.veltavan.ddkx.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 访问服务端 centerHandler 接口。系统属性 ddkx.server（如 http://127.0.0.1:8080/）
 * 设置后，所有请求改发到该地址。
 */
public class ApiClient {
    /**
     * One client serves all calls, and the static block below sets its timeouts once.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    static String resolve(String url) {
        String server = System.getProperty("ddkx.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Keeps only the text after the url's last slash. Example: a server S with no trailing
        // slash and a url ending in /centerHandler give S/centerHandler.
        return (server.endsWith("/") ? server : server + "/") + url.substring(url.lastIndexOf('/') + 1);
    }

    public static class RequestBuilder {
        private String url;
        private Map<String, String> params;
        /**
         * Files build up across calls and are never cleared, so reusing a builder sends the
         * earlier files again.
         */
        private final List<Pair<String, File>> files = new ArrayList<>();

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder addFile(Pair<String, File> file) {
            files.add(file);
            return this;
        }

        /**
         * The context is accepted but not used; this overload only delegates.
         */
        public void execute(JsonCallback<?> callback, Context context) {
            execute(callback);
        }

        public <T> void execute(final JsonCallback<T> callback) {
            RequestBody body;
            // Without files the body is a url-encoded form; both branches send null values as
            // empty strings.
            if (files.isEmpty()) {
                FormEncodingBuilder form = new FormEncodingBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                body = form.build();
            } else {
                MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                for (Pair<String, File> file : files) {
                    // Each file goes out as an octet-stream part under the pair's key, carrying
                    // the file's own name.
                    multipart.addFormDataPart(file.first, file.second.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file.second));
                }
                body = multipart.build();
            }
            // url must be set before execute; resolve applies the ddkx.server override here.
            final Request request = new Request.Builder().url(resolve(url)).post(body).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request req, IOException e) {
                    fail(callback, req, e);
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        // A non-2xx code is turned into an exception, so it takes the same failure
                        // path as network and parse errors.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Parsing runs on OkHttp's worker thread, and only the finished result is
                        // posted to the main thread.
                        final T result = callback.parse(response.body().string());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } catch (Exception e) {
                        fail(callback, request, e);
                    }
                }
            });
        }
    }

    /**
     * Every failure, from the network or from parsing, reaches the callback on the main looper.
     */
    private static void fail(final JsonCallback<?> callback, final Request request, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }
}
