/*
 * Two task-reminder calls on ApiService, each returned as a Single after ResultTransformer.
 * ShowClock reads a list of strings, and TaskGetClockZhuiJiReMove uploads RemindParams and reads a
 * String.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.RemindParams;

import io.reactivex.Single;

import java.util.List;

public class RemindService {
    /**
     * 获取完成任务提醒
     */
    public static Single<List<String>> getRemindList(){
        // List<String> is passed to the transformer through an anonymous TypeToken subclass.
        return RetrofitClient.create(ApiService.class).ShowClock()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<String>>() {}.getClass()));
    }

    /**
     * 上传任务进度
     */
    public static Single<String> saveRemind(RemindParams remindParams){
        // Forwards the params unchanged.
        return RetrofitClient.create(ApiService.class).TaskGetClockZhuiJiReMove(remindParams)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
