/*
 * Exposes two feedback calls on ApiService as Singles composed with ResultTransformer.
 * getFeedbackList reads a list of FeedbackEntity, and submitFeedback posts FeedbackParams and
 * reads a String result.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.FeedbackEntity;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.FeedbackParams;

import io.reactivex.Single;

import java.util.List;

public class FeedbackService {

    /**
     * 获取反馈列表
     */
    public static Single<List<FeedbackEntity>> getFeedbackList(){
        // The element type of the list reaches the transformer through the generic superclass of
        // an anonymous TypeToken subclass.
        return RetrofitClient.create(ApiService.class).getFeedbackList()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<FeedbackEntity>>() {}.getClass()));
    }

    /**
     * 提交意见反馈
     */
    public static Single<String> submitFeedback(FeedbackParams params){
        return RetrofitClient.create(ApiService.class).addFeedback(params)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
