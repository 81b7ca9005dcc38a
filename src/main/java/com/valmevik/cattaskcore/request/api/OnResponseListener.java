/*
 * Receives results of the listener-based TaskApi calls; on failure, onFail comes with no
 * onComplete after it.
 */
package com.valmevik.cattaskcore.request.api;

import com.valmevik.cattaskcore.request.error.ErrorBody;

/**
 * 对外请求回调
 */
public interface OnResponseListener<T> {

    void onSuccess(T result);

    void onFail(ErrorBody error);

    void onComplete();
}
