/*
 * Static wrappers for cash books and their covers: listing, fetching, deleting, updating, saving,
 * copying, per-book categories, and custom cover upload or removal. Each method makes a service
 * through RetrofitClient, calls one ApiService endpoint and composes the reply with
 * ResultTransformer.getInstance. updateCashbook, saveCashbook and copyCashbook all accept
 * CashbookUpdateParams but send it to three different endpoints. The method chosen, not the
 * params, therefore decides the operation. No state is held between calls.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.entity.CashbookCoverAddData;
import com.hjq.demo.entity.CashbookCoverEntity;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.CashbookCoverAddParams;
import com.hjq.demo.model.params.CashbookUpdateParams;

import io.reactivex.Single;

import java.util.List;

public class CashbookApi {

    /**
     * 获取用户所有账本
     */
    public static Single<AccountBookList> getCashbookList() {
        return RetrofitClient.create(ApiService.class).getAccountBookList()
                .compose(ResultTransformer.getInstance(AccountBookList.class));
    }

    /**
     * 获取账本
     */
    public static Single<AccountBookItem> getCashbook(int id) {
        // Calls addAccountInfo with the id and reads the result as AccountBookItem.
        return RetrofitClient.create(ApiService.class).addAccountInfo(id)
                .compose(ResultTransformer.getInstance(AccountBookItem.class));
    }

    /**
     * 删除账本
     */
    public static Single<String> deleteCashbook(long id) {
        // Takes a long id, whereas getCashbook and removeCashbookCover take int ids, so callers
        // holding an int widen it here.
        return RetrofitClient.create(ApiService.class).DownloadBook(id)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 更新账本
     */
    public static Single<String> updateCashbook(CashbookUpdateParams params) {
        return RetrofitClient.create(ApiService.class).modifyCashbook(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 获取月度账本分类
     */
    public static Single<List<CashbookCategory>> getCashbookCategories(long id, int type, String behaviour) {
        // id, type and behaviour are passed to getBudgetCategoryList in that order.
        return RetrofitClient.create(ApiService.class).getBudgetCategoryList(id, type, behaviour)
                .compose(ResultTransformer.getInstance(new TypeToken<List<CashbookCategory>>() {
                }.getClass()));
    }

    /**
     * 获取账本封面列表
     */
    public static Single<List<CashbookCoverEntity>> getCashbookCovers() {
        // The three string arguments are fixed here, so every call asks for the same list and the
        // caller supplies nothing.
        return RetrofitClient.create(ApiService.class)
                .GetCashbookCoverList("1", "WZZB", "page")
                .compose(ResultTransformer.getInstance(new TypeToken<List<CashbookCategory>>() {
                }.getClass()));
    }

    /**
     * 更新账本
     *
     * @param params 参数
     */
    public static Single<String> saveCashbook(CashbookUpdateParams params) {
        // This calls addTempCard with the same parameter type that updateCashbook sends to
        // modifyCashbook.
        return RetrofitClient.create(ApiService.class)
                .addTempCard(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 复制账本
     *
     * @param params 要复制的账本参数
     */
    public static Single<String> copyCashbook(CashbookUpdateParams params) {
        // Copying goes through modifyRevenue with a CashbookUpdateParams. The result is read as a
        // String.
        return RetrofitClient.create(ApiService.class)
            .modifyRevenue(params).compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 上传自定义封面
     *
     * @param params 要上传的参数
     */
    public static Single<CashbookCoverAddData> addCashbookCover(CashbookCoverAddParams params) {
        // The upload params go in as one object, and the reply is read as CashbookCoverAddData.
        return RetrofitClient.create(ApiService.class).CreateCashbookCover(params)
            .compose(ResultTransformer.getInstance(CashbookCoverAddData.class));
    }

    /**
     * 移除自定义封面
     */
    public static Single<String> removeCashbookCover(int id) {
        // Takes the int id of a custom cover and passes it unchanged to DeleteAssertAccountInfo.
        return RetrofitClient.create(ApiService.class).DeleteAssertAccountInfo(id)
            .compose(ResultTransformer.getInstance(CashbookCoverAddData.class));
    }
}
