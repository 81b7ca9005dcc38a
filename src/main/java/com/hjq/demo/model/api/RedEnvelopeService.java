/*
 * Red-envelope calls on ApiService, each returned as a Single after ResultTransformer. One reads
 * the list of amount ranges, one claims the attendance reward, one opens an envelope, one confirms
 * the claim, one reads the balance and one reads income details. Opening and confirming both take
 * RedEnvelopeSubmitParams but go to different endpoints, postTaskInfo and postTaskInfoRedPacket.
 * The class keeps no state.
 */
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

import io.reactivex.Single;

import java.util.List;

public class RedEnvelopeService {
    /**
     * 获取抢红包的金额范围
     */
    public static Single<List<RedEnvelopeData>> getRedEnvelopeList(){
        // A new RedEnvelopeListParams with default field values is built on every call, so callers
        // cannot narrow this list.
        return RetrofitClient.create(ApiService.class).getDqbhTaskList(new RedEnvelopeListParams())
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<RedEnvelopeData>>() {}.getClass()));
    }

    /*
    *  领取考勤奖励
    * */
    public static Single<Integer> getRedEnvelopeTaskReward(RedEnvelopeTaskGetParams params){
        //领取考勤奖励接口
        return RetrofitClient.create(ApiService.class).getDqbhTaskOrder(params)
                .compose(ResultTransformer.getInstance(Integer.class));
    }

    /*
     *  拆红包
     * */
    public static Single<RedEnvelopeSubSubmitData> submitRedEnvelope(RedEnvelopeSubmitParams params){
        // Sends the submit params to postTaskInfo and reads the result into
        // RedEnvelopeSubSubmitData.
        return RetrofitClient.create(ApiService.class).postTaskInfo(params)
                .compose(ResultTransformer.getInstance(RedEnvelopeSubSubmitData.class));
    }

    /*
     *  确定领取
     * */
    public static Single<String> confirmRedEnvelope(RedEnvelopeSubmitParams params){
        // Sends the same params type to postTaskInfoRedPacket. The result is read only as a
        // String.
        return RetrofitClient.create(ApiService.class).postTaskInfoRedPacket(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /*
     * 获取红包余额
     * */
    public static Single<RedEnvelopeBalanceData> getRedEnvelopeBalance(){
        //获取红包余额接口
        return RetrofitClient.create(ApiService.class).GetBalanceInfo()
                .compose(ResultTransformer.getInstance(RedEnvelopeBalanceData.class));

    }

    /**
     * 获取红包收入明细
     */
    public static Single<RedEnvelopeIncomeListData> getRedEnvelopeIncome(RedEnvelopeIncomeDetailParams params){
        // Forwards the detail params to DqbhIncomeJournalList and reads one
        // RedEnvelopeIncomeListData.
        return RetrofitClient.create(ApiService.class).DqbhIncomeJournalList(params)
                .compose(ResultTransformer.getInstance(RedEnvelopeIncomeListData.class));
    }
}
