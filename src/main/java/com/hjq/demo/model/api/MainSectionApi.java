package com.hjq.demo.model.api;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.ai;

public class MainSectionApi {

    public static ai<MainNormalSectionItem> getMainSection(String billId, int type, String status, String keywords) {
        // The agreement flag picks the endpoint: getVoiceCategory when accepted,
        // getWithdrawVoiceCategory otherwise, with the same four arguments and result type.
        if (MyApplication.isAgreementAccepted()) {
            return RetrofitClient.create(ApiService.class)
                .getVoiceCategory(billId, type, status, keywords)
                .a(ResultTransformer.getInstance(MainNormalSectionItem.class));
        } else {
            return RetrofitClient.create(ApiService.class)
                .getWithdrawVoiceCategory(billId, type, status, keywords)
                .a(ResultTransformer.getInstance(MainNormalSectionItem.class));
        }
    }

}
