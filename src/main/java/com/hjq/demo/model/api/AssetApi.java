/*
 * Static wrappers over ApiService for asset accounts: the account list, account names, create or
 * edit, delete, reordering, monthly data, amount checks, the last record and transfers. Each
 * method creates the service through RetrofitClient on every call, invokes one endpoint and
 * composes the reply with ResultTransformer.getInstance. The target is a class, or a TypeToken
 * subclass when a list comes back. No state is kept between calls. The two save methods write the
 * current time into their argument before sending it, so the caller's object is changed.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.AssetFilterItem;
import com.hjq.demo.entity.AssetMonthEntity;
import com.hjq.demo.entity.AssetTransferParams;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.AssetParams;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class AssetApi {

    /**
     * 获取资产列表
     */
    public static Single<AssertListItem> getAssetList() {
        return RetrofitClient.create(ApiService.class)
            .ActivityGetAssertList()
            .compose(ResultTransformer.getInstance(AssertListItem.class));
    }

    /**
     * 获取所有资产账户名称
     */
    public static Single<List<AssetFilterItem>> getAssetFilters() {
        // The anonymous TypeToken subclass exists only to supply a Class for the generic list, and
        // its getClass() value is what ResultTransformer receives.
        return RetrofitClient.create(ApiService.class)
            .ActivityGetAvailableAccount()
            .compose(ResultTransformer.getInstance(new TypeToken<List<AssetFilterItem>>() {
            }.getClass()));
    }

    /**
     * 新增或编辑资产账户
     *
     * @param item 账户参数
     */
    public static Single<Integer> saveAssetAccount(AssertAccountItem item) {
        // Stamps the item with the current epoch time in milliseconds before the request,
        // overwriting any value the caller set. Sending the same item twice therefore sends two
        // different times.
        item.setActionTime(System.currentTimeMillis());
        return RetrofitClient.create(ApiService.class)
            .ActivityGetAllAccountInfo(item)
            .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * 修改资产账户
     *
     * @param item 账户参数
     */
    public static Single<Integer> saveAsset(AssetParams item) {
        // Applies the same time stamping as saveAssetAccount, here to the AssetParams sent to
        // ActivityModAccountInfo.
        item.setActionTime(System.currentTimeMillis());
        return RetrofitClient.create(ApiService.class)
            .ActivityModAccountInfo(item)
            .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * 删除账户
     *
     * @param id 账户ID
     */
    public static Single<Integer> deleteAsset(int id) {
        return RetrofitClient.create(ApiService.class)
            .ActivityGetTotalCountByAccount(id)
            .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * 新增或编辑资产账户
     *
     * @param items 账户参数列表
     */
    public static Single<String> saveAssetAccounts(ArrayList<AssertAccountItem> items) {
        // The whole list goes to SetAssetAccountSortInfo, so the order of items is what the request
        // carries.
        return RetrofitClient.create(ApiService.class)
            .SetAssetAccountSortInfo(items)
            .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 获取月度资产信息
     */
    public static Single<AssetMonthEntity> getAssetMonth(int id) {
        return RetrofitClient.create(ApiService.class)
            .ActivityGetAssertMonthData(id)
            .compose(ResultTransformer.getInstance(AssetMonthEntity.class));
    }

    /**
     * 核对金额
     */
    public static Single<String> queryAssetAccount(int id, String action, Long amount) {
        // amount is a boxed Long, so null may be passed through together with the id and action.
        return RetrofitClient.create(ApiService.class)
            .ActivityModAccountInfoBye(id, action, amount)
            .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 获取最后一条资产账户
     */
    public static Single<AssetAccountLastItem> getAssetAccountLast(Integer id, String type, String date) {
        // id is a boxed Integer, so null can reach ActivityGetLastAccount; the type and date
        // strings are sent as given.
        return RetrofitClient.create(ApiService.class)
            .ActivityGetLastAccount(id, type, date)
            .compose(ResultTransformer.getInstance(AssetAccountLastItem.class));
    }

    /**
     * 转移账户
     */
    public static Single<String> transferAsset(AssetTransferParams params) {
        // The whole AssetTransferParams object is the request, and the reply is read as a String.
        return RetrofitClient.create(ApiService.class)
            .addTransformInfo(params)
            .compose(ResultTransformer.getInstance(String.class));
    }
}
