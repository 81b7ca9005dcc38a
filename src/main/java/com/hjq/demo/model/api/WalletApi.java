package com.hjq.demo.model.api;

import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.WalletDetailData;
import com.hjq.demo.entity.WalletWithdrawData;
import com.hjq.demo.entity.WithdrawAlipayBindUserInfoData;
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.WalletWithdrawCashParams;
import com.hjq.demo.model.params.WalletWithdrawParams;

import io.reactivex.ai;

import java.util.HashMap;

/**
 * Static wallet and payment-binding requests. Each one builds an ApiService through RetrofitClient
 * and maps the response with ResultTransformer.
 */
public class WalletApi {
    /**
     * Sends the params to listWalletWithdraws and reads the result as WalletWithdrawData.
     */
    public static ai<WalletWithdrawData> applyWithdraw(WalletWithdrawParams params) {
        return RetrofitClient.create(ApiService.class)
                .listWalletWithdraws(params)
                .a(ResultTransformer.getInstance(WalletWithdrawData.class));
    }

    /**
     * Calls getAlipayAuthUrl, and the result is read as a String.
     */
    public static ai<String> getWalletNotice() {
        return RetrofitClient.create(ApiService.class)
                .getAlipayAuthUrl()
                .a(ResultTransformer.getInstance(String.class));
    }

    public static ai<WithdrawAlipayBindUserInfoData> getAlipayBindInfo() {
        return RetrofitClient.create(ApiService.class)
                .getAlipayBindInfo()
                .a(ResultTransformer.getInstance(WithdrawAlipayBindUserInfoData.class));
    }

    /**
     * The map goes to getAlipayInfo as given. Keys and values are not checked here.
     */
    public static ai<WithdrawAlipayUserInfoData> getAlipayUserInfo(HashMap<String, String> map) {
        return RetrofitClient.create(ApiService.class)
                .getAlipayInfo(map)
                .a(ResultTransformer.getInstance(WithdrawAlipayUserInfoData.class));
    }

    /**
     * Passes the map through to bindAlipay the same way getAlipayUserInfo does.
     */
    public static ai<String> submitAlipayBind(HashMap<String, String> map) {
        return RetrofitClient.create(ApiService.class)
                .bindAlipay(map)
                .a(ResultTransformer.getInstance(String.class));
    }

    public static ai<DqbhBalanceData> getBalance() {
        return RetrofitClient.create(ApiService.class)
                .getDqbhBalance()
                .a(ResultTransformer.getInstance(DqbhBalanceData.class));
    }

    public static ai<String> withdrawCash(WalletWithdrawCashParams params) {
        return RetrofitClient.create(ApiService.class)
                .withdrawWalletCash(params)
                .a(ResultTransformer.getInstance(String.class));
    }

    public static ai<WalletDetailData> getWalletDetail() {
        return RetrofitClient.create(ApiService.class)
                .getWalletDetail()
                .a(ResultTransformer.getInstance(DqbhBalanceData.class));
    }
}
