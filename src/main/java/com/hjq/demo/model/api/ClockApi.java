package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.ClockParams;
import com.hjq.demo.model.params.ClockUpdateParams;

import io.reactivex.Single;

import java.util.List;

/**
 * Static clock-in requests.
 */
public class ClockApi {

    /**
     * 打卡
     *
     * @param params 打卡参数
     */
    public static Single<ClockInInfo> clockIn(ClockParams params) {
        // Clocking in calls GetClockInInfo with the params and reads the result as ClockInInfo.
        return RetrofitClient.create(ApiService.class).GetClockInInfo(params)
                .compose(ResultTransformer.getInstance(ClockInInfo.class));
    }

    /**
     * 更新打卡状态
     *
     * @param params 打卡参数
     */
    public static Single<String> updateClock(ClockUpdateParams params) {
        // Status updates go to CreateRecWithShareType.
        return RetrofitClient.create(ApiService.class).CreateRecWithShareType(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 获取打卡宫格
     */
    public static Single<List<ClockInInfo.CustomsBean>> getClockCustoms() {
        return RetrofitClient.create(ApiService.class).getClockInTemplate()
                .compose(ResultTransformer.getInstance(new TypeToken<List<ClockInInfo.CustomsBean>>() {
                }.getClass()));
    }

    /**
     * 获取打卡状态
     */
    public static Single<String> getClockStatus(String time) {
        // Querying the status calls ClockInToggleTemplate with the time string. cancelClock sends
        // the same kind of string to ClockInRemoveTemplate.
        return RetrofitClient.create(ApiService.class).ClockInToggleTemplate(time)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 取消打卡
     */
    public static Single<String> cancelClock(String time) {
        return RetrofitClient.create(ApiService.class).ClockInRemoveTemplate(time)
                .compose(ResultTransformer.getInstance(String.class));
    }


}
