/*
 * Static wrappers for wallet operations: withdrawal requests, a notice string, Alipay binding
 * lookup and submission, the balance, cash withdrawal and wallet details. Each method builds the
 * service through RetrofitClient, calls one ApiService endpoint and composes the reply with
 * ResultTransformer.getInstance. The two map-based Alipay calls send the caller's HashMap as it
 * is, and no method here keeps state.
 */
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

import io.reactivex.Single;

import java.util.HashMap;

public class WalletApi {
    /**
     * Sends the params to DqbhCashWithdrawList and reads the result as WalletWithdrawData.
     */
    public static Single<WalletWithdrawData> applyWithdraw(WalletWithdrawParams params) {
        return RetrofitClient.create(ApiService.class)
                .DqbhCashWithdrawList(params)
                .compose(ResultTransformer.getInstance(WalletWithdrawData.class));
    }

    /**
     * Calls getAliPayUrl, and the result is read as a String.
     */
    public static Single<String> getWalletNotice() {
        return RetrofitClient.create(ApiService.class)
                .getAliPayUrl()
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * Takes no arguments and reads the current binding as WithdrawAlipayBindUserInfoData, whereas
     * getAlipayUserInfo needs a map of request fields.
     */
    public static Single<WithdrawAlipayBindUserInfoData> getAlipayBindInfo() {
        return RetrofitClient.create(ApiService.class)
                .DqbhAliPayBindInfo()
                .compose(ResultTransformer.getInstance(WithdrawAlipayBindUserInfoData.class));
    }

    /**
     * The map goes to DqbhAliPayInfo as given. Keys and values are not checked here.
     */
    public static Single<WithdrawAlipayUserInfoData> getAlipayUserInfo(HashMap<String, String> map) {
        return RetrofitClient.create(ApiService.class)
                .DqbhAliPayInfo(map)
                .compose(ResultTransformer.getInstance(WithdrawAlipayUserInfoData.class));
    }

    /**
     * Passes the map through to DqbhBindAliPay the same way getAlipayUserInfo does.
     */
    public static Single<String> submitAlipayBind(HashMap<String, String> map) {
        return RetrofitClient.create(ApiService.class)
                .DqbhBindAliPay(map)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * Calls the same getDqbhBalance endpoint with the same result class as DqbhApi.getDqbhBalance,
     * so either one serves a balance query.
     */
    public static Single<DqbhBalanceData> getBalance() {
        return RetrofitClient.create(ApiService.class)
                .getDqbhBalance()
                .compose(ResultTransformer.getInstance(DqbhBalanceData.class));
    }

    /**
     * applyWithdraw and withdrawCash take different params classes and endpoints, and this one
     * reads a String reply rather than WalletWithdrawData.
     */
    public static Single<String> withdrawCash(WalletWithdrawCashParams params) {
        return RetrofitClient.create(ApiService.class)
                .DqbhCashWithdraw(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

    public static Single<WalletDetailData> getWalletDetail() {
        return RetrofitClient.create(ApiService.class)
                .getWalletDetail()
                .compose(ResultTransformer.getInstance(DqbhBalanceData.class));
    }
}
