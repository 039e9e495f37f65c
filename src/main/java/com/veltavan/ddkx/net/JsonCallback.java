/*
 * Base for response callbacks: the target type is read once per instance, and parse() turns a
 * response body into that type with Gson.
 */
package com.veltavan.ddkx.net;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调：返回体按子类声明的泛型类型解析，结果在主线程交给 onSuccess，
 * 网络错误或无法解析时交给 onFailure。
 */
public abstract class JsonCallback<T> {
    final Type type;

    protected JsonCallback() {
        // Only works for a subclass that names T directly, such as new
        // JsonCallback<List<String>>() {}; otherwise the cast or the index fails.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    T parse(String body) {
        T result = new Gson().fromJson(body, type);
        // Gson yields null for an empty body, so that case becomes an exception instead of a null
        // result.
        if (result == null) {
            throw new IllegalStateException("empty response");
        }
        return result;
    }

    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(T response);
}
