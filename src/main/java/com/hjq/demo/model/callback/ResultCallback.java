package com.hjq.demo.model.callback;

/**
 * @desc 请求结果回调：onSuccess 收到结果，onFailure 收到错误信息
 */
public abstract class ResultCallback<T> extends SingleApiObserver<T> {
}
