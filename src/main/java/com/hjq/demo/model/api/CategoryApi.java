/*
 * Static wrappers for categories: per-book listing, detail, recently used, edit, add, delete,
 * favourite and unfavourite, sorting, the full list, deleted entries and restoring them. Each
 * method builds the service through RetrofitClient, calls one ApiService endpoint and composes the
 * reply with ResultTransformer.getInstance. List results use a TypeToken subclass. Each changing
 * method takes its own params class, except the two favourite calls, which share
 * CategoryFavoriteParams and differ only in endpoint. No state is kept here.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.params.CategoryModParams;
import com.hjq.demo.model.params.CategoryResumeParams;
import com.hjq.demo.model.params.CategorySortParams;

import io.reactivex.Single;

import java.util.List;

public class CategoryApi {

    /**
     * 获取月度账本分类
     */
    public static Single<List<CategoryItem>> getCategories(String type, int id, String behaviour) {
        // Arguments go in the order type, id, behaviour. CashbookApi.getCashbookCategories takes
        // the id first and an int type, so the two signatures are not interchangeable.
        return RetrofitClient.create(ApiService.class)
                .getCategoryList(type, id, behaviour)
                .compose(ResultTransformer.getInstance(new TypeToken<List<CategoryItem>>() {
                }.getClass()));
    }

    /**
     * 获取分类详情
     *
     * @param type 类型
     * @param id 分类ID
     */
    public static Single<CategoryItem> getCategoryDetail(String type, int id, String action) {
        // type, id and action pass unchanged to getDefaultKeepAccount, and the reply is a single
        // CategoryItem rather than a list.
        return RetrofitClient.create(ApiService.class)
            .getDefaultKeepAccount(type, id, action)
            .compose(ResultTransformer.getInstance(CategoryItem.class));
    }

    /**
     * 获取使用过的分类
     */
    public static Single<CategoryUsedItem> getCategoryUsed(String type, int id, Integer size, String action) {
        // size is boxed, so null can be passed through to addCategoryInfo.
        return RetrofitClient.create(ApiService.class)
            .addCategoryInfo(type, id, size, action)
            .compose(ResultTransformer.getInstance(CategoryUsedItem.class));
    }

    /**
     * 编辑分类
     */
    public static Single<CategoryItem> updateCategory(CategoryModParams params) {
        // Edits and additions both read their reply as a CategoryItem, so callers of either get
        // the same entity type back.
        return RetrofitClient.create(ApiService.class)
            .modCategoryInfo(params)
            .compose(ResultTransformer.getInstance(CategoryItem.class));
    }

    /**
     * 新增分类
     */
    public static Single<CategoryItem> addCategory(CategoryAddParams params) {
        return RetrofitClient.create(ApiService.class)
            .pushCategoryInfo(params)
            .compose(ResultTransformer.getInstance(CategoryItem.class));
    }

    /**
     * 移除分类
     */
    public static Single<Integer> deleteCategory(CategoryDeleteParams params) {
        // Deletion reads its reply as Integer, unlike the String replies of favourite,
        // unfavourite, sort and restore.
        return RetrofitClient.create(ApiService.class)
            .delCategoryInfo(params)
            .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * 收藏分类
     */
    public static Single<String> favoriteCategory(CategoryFavoriteParams params) {
        // favoriteCategory and unfavoriteCategory take the same CategoryFavoriteParams and differ
        // only in endpoint, so one object can be sent to either.
        return RetrofitClient.create(ApiService.class)
            .favoriteCategory(params)
            .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 取消收藏分类
     */
    public static Single<String> unfavoriteCategory(CategoryFavoriteParams params) {
        return RetrofitClient.create(ApiService.class)
            .cancelFavoriteCategory(params)
            .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 排序分类
     */
    public static Single<String> sortCategories(CategorySortParams params) {
        // The whole CategorySortParams object carries the order, and nothing is sorted locally
        // before sending.
        return RetrofitClient.create(ApiService.class)
            .modCategoryInfoBySort(params)
            .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 获取全部分类
     */
    public static Single<List<CategoryItem>> getAllCategories() {
        // Takes no arguments and calls getDefaultImageList.
        return RetrofitClient.create(ApiService.class)
                .getDefaultImageList()
                .compose(ResultTransformer.getInstance(new TypeToken<List<CategoryItem>>() {
                }.getClass()));
    }

    /**
     * 获取已删除分类
     */
    public static Single<List<CategoryItem>> getCategoriesByType(String kind, int flowIn, String type, String keywords) {
        // Calls getCategoryInfoRemove with the arguments in the order kind, flowIn, type,
        // keywords.
        return RetrofitClient.create(ApiService.class)
                .getCategoryInfoRemove(kind, flowIn, type, keywords)
                .compose(ResultTransformer.getInstance(new TypeToken<List<CategoryItem>>() {
                }.getClass()));
    }

    /**
     * 恢复已删除分类
     */
    public static Single<String> resumeCategory(CategoryResumeParams params) {
        // Restoring a deleted category sends CategoryResumeParams to reBuildCategoryInfo.
        return RetrofitClient.create(ApiService.class)
                .reBuildCategoryInfo(params)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
