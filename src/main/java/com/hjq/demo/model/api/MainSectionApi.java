/*
 * A single static lookup that fetches a main-screen section, choosing between two endpoints by the
 * application's agreement flag.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

public class MainSectionApi {

    /**
     * The flag is read when this method runs, so the endpoint is fixed for the returned Single
     * even if the flag changes later. All four arguments pass through unchanged.
     */
    public static Single<MainNormalSectionItem> getMainSection(String billId, int type, String status, String keywords) {
        // The agreement flag picks the endpoint: getAutoKeepAccount when accepted,
        // getAutoWithdrawAccount otherwise, with the same four arguments and result type.
        if (MyApplication.isAgreementAccepted()) {
            return RetrofitClient.create(ApiService.class)
                .getAutoKeepAccount(billId, type, status, keywords)
                .compose(ResultTransformer.getInstance(MainNormalSectionItem.class));
        } else {
            return RetrofitClient.create(ApiService.class)
                .getAutoWithdrawAccount(billId, type, status, keywords)
                .compose(ResultTransformer.getInstance(MainNormalSectionItem.class));
        }
    }

}
