package com.hjq.demo.model.api;

import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeIncomeListData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.RedEnvelopeIncomeDetailParams;
import com.hjq.demo.model.params.RedEnvelopeListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;

import io.reactivex.ai;

import java.util.List;

public class RedEnvelopeService {
    /**
     * 获取抢红包的金额范围
     */
    public static ai<List<RedEnvelopeData>> getRedEnvelopeList(){
        // A fresh RedEnvelopeListParams is built on each call with no fields set here, so the
        // request carries only its defaults.
        return RetrofitClient.create(ApiService.class).listRedEnvelopeTasks(new RedEnvelopeListParams())
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<RedEnvelopeData>>() {}.getClass()));
    }

    /*
    *  领取考勤奖励
    * */
    public static ai<Integer> getRedEnvelopeTaskReward(RedEnvelopeTaskGetParams params){
        //领取考勤奖励接口
        return RetrofitClient.create(ApiService.class).receiveRedEnvelopeTask(params)
                .a(ResultTransformer.getInstance(Integer.class));
    }

    /*
     *  拆红包
     * */
    public static ai<RedEnvelopeSubSubmitData> submitRedEnvelope(RedEnvelopeSubmitParams params){
        // Takes the same RedEnvelopeSubmitParams type as confirmRedEnvelope but uses a separate
        // endpoint, and decodes RedEnvelopeSubSubmitData rather than a String.
        return RetrofitClient.create(ApiService.class).submitRedEnvelopeContents(params)
                .a(ResultTransformer.getInstance(RedEnvelopeSubSubmitData.class));
    }

    /*
     *  确定领取
     * */
    public static ai<String> confirmRedEnvelope(RedEnvelopeSubmitParams params){
        return RetrofitClient.create(ApiService.class).submitReadPacketContents(params)
                .a(ResultTransformer.getInstance(String.class));
    }

    /*
     * 获取红包余额
     * */
    public static ai<RedEnvelopeBalanceData> getRedEnvelopeBalance(){
        //获取红包余额接口
        return RetrofitClient.create(ApiService.class).getRedEnvelopeBalance()
                .a(ResultTransformer.getInstance(RedEnvelopeBalanceData.class));

    }

    /**
     * 获取红包收入明细
     */
    public static ai<RedEnvelopeIncomeListData> getRedEnvelopeIncome(RedEnvelopeIncomeDetailParams params){
        // params is forwarded unchanged; the reply decodes to RedEnvelopeIncomeListData.
        return RetrofitClient.create(ApiService.class).getRedEnvelopeIncomeJournal(params)
                .a(ResultTransformer.getInstance(RedEnvelopeIncomeListData.class));
    }
}
