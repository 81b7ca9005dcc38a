/*
 * Only onSuccess is required. Overriding onError or onComplete skips onFailure or onFinish unless
 * the override calls them.
 */
package com.valmevik.cattaskcore.request.callback;

import com.valmevik.cattaskcore.request.error.ErrorBody;

/**
 * 请求回调：成功时 onSuccess，失败时 onError（默认转给 onFailure），结束时 onFinish
 */
public interface RequestCallback<T> {

    void onSuccess(T t);

    default void onError(ErrorBody errorBody) {
        onFailure(errorBody);
    }

    default void onFailure(ErrorBody errorBody) {
    }

    default void onComplete() {
        onFinish();
    }

    default void onFinish() {
    }
}
