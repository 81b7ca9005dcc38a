/*
 * Fetches game details. execute() first runs SignedRequest's execute(), then sends requestBody
 * through the API's getGameDetail call. It applies the shared scheduler and response transformers
 * to map the result to GameDetailBean. The bean goes to callback.onSuccess, failures go to
 * errorCallback, and completion goes to callback.onComplete.
 */
package com.valmevik.cattaskcore.api;

import com.valmevik.cattaskcore.entity.GameDetailBean;
import com.valmevik.cattaskcore.request.ApiHolder;
import com.valmevik.cattaskcore.request.ResponseTransformers;
import com.valmevik.cattaskcore.request.SignedRequest;
import com.valmevik.cattaskcore.request.callback.RequestCallback;
import com.valmevik.cattaskcore.request.transformer.SchedulerTransformer;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GameDetailRequest extends SignedRequest {

    /**
     * Holds the subscription made by execute(); each call to execute() overwrites it.
     */
    private Disposable disposable;

    public GameDetailRequest(Map<String, Object> params, RequestCallback callBack) {
        super(params, callBack);
    }

    @Override
    public void execute() {
        super.execute();

        disposable = ApiHolder.getApi().getGameDetail(requestBody)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseTransformers.transformerFor(GameDetailBean.class))
                .subscribe(bean -> {
                    callback.onSuccess(bean);
                }, errorCallback, () -> {
                    callback.onComplete();
                });
    }
}
