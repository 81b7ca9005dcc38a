package com.hjq.demo.model.api;

import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.RemindParams;

import io.reactivex.ai;

import java.util.List;

public class RemindService {
    /**
     * 获取完成任务提醒
     */
    public static ai<List<String>> getRemindList(){
        // The anonymous TypeToken keeps List<String> after erasure, so each element decodes as a
        // String.
        return RetrofitClient.create(ApiService.class).listNoticeRecords()
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<String>>() {}.getClass()));
    }

    /**
     * 上传任务进度
     */
    public static ai<String> saveRemind(RemindParams remindParams){
        // remindParams is forwarded unchanged; the reply is a plain String.
        return RetrofitClient.create(ApiService.class).recordRemind(remindParams)
                .a(ResultTransformer.getInstance(String.class));
    }
}
