package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.ClockParams;
import com.hjq.demo.model.params.ClockUpdateParams;

import io.reactivex.ai;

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
    public static ai<ClockInInfo> clockIn(ClockParams params) {
        // Clocking in calls getClockInSummary with the params and reads the result as ClockInInfo.
        return RetrofitClient.create(ApiService.class).getClockInSummary(params)
                .a(ResultTransformer.getInstance(ClockInInfo.class));
    }

    /**
     * 更新打卡状态
     *
     * @param params 打卡参数
     */
    public static ai<String> updateClock(ClockUpdateParams params) {
        // Status updates go to shareClockIn.
        return RetrofitClient.create(ApiService.class).shareClockIn(params)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * 获取打卡宫格
     */
    public static ai<List<ClockInInfo.CustomsBean>> getClockCustoms() {
        return RetrofitClient.create(ApiService.class).listClockInTemplates()
                .a(ResultTransformer.getInstance(new TypeToken<List<ClockInInfo.CustomsBean>>() {
                }.getClass()));
    }

    /**
     * 获取打卡状态
     */
    public static ai<String> getClockStatus(String time) {
        // Querying the status calls createShareTemplate with the time string. cancelClock sends
        // the same kind of string to deleteShareTemplate.
        return RetrofitClient.create(ApiService.class).createShareTemplate(time)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * 取消打卡
     */
    public static ai<String> cancelClock(String time) {
        return RetrofitClient.create(ApiService.class).deleteShareTemplate(time)
                .a(ResultTransformer.getInstance(String.class));
    }


}
