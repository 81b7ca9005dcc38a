/*
 * Fetches help data from the getHelpUrl endpoint and returns it as a Single of HelpInfo after
 * ResultTransformer; the class holds no state.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.HelpInfo;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

public class HelpInfoService {
    /**
     *  获取帮助信息
     */
    public static Single<HelpInfo> getHelpInfo(){
        return RetrofitClient.create(ApiService.class).getHelpUrl()
                .compose(ResultTransformer.getInstance(HelpInfo.class));
    }
}
