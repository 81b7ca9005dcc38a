/*
 * Static wrappers that turn ApiService calls for task accounts, task types and platform accounts
 * into typed RxJava Singles. Each method gets the service from RetrofitClient.create, calls one
 * endpoint with its argument unchanged, and composes the result with
 * ResultTransformer.getInstance, passing the class the payload should be read as. The class holds
 * no state, so the methods can be called in any order and independently of each other.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.model.params.PlatformAccountParams;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.model.params.TaskAccountParams;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class TaskAccountApi {
    /**
     * For list results an anonymous TypeToken subclass is created and its getClass() is passed, so
     * the element type List<TaskAccountEntity> is kept in that subclass's generic superclass
     * instead of being lost as with a bare List.class.
     */
    public static Single<List<TaskAccountEntity>> getTaskAccounts() {
        return RetrofitClient.create(ApiService.class).getTaskAccount().compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<TaskAccountEntity>>() {}.getClass()));
    }

    /**
     * The string goes unchanged to the CrateTaskAccount endpoint and the reply is read as a single
     * TaskAccountEntity.
     */
    public static Single<TaskAccountEntity> getTaskAccount(String params) {
        return RetrofitClient.create(ApiService.class).CrateTaskAccount(params).compose(ResultTransformer.getInstance(TaskAccountEntity.class));
    }

    public static Single<TaskAccountEntity> addTaskAccount(TaskAccountParams params) {
        return RetrofitClient.create(ApiService.class).addTaskAccount(params).compose(ResultTransformer.getInstance(TaskAccountEntity.class));
    }

    /**
     * The id is sent as a long to TaskAccountDelete, and the reply is read as a plain String
     * rather than an entity.
     */
    public static Single<String> deleteTaskAccount(long params) {
        return RetrofitClient.create(ApiService.class).TaskAccountDelete(params).compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * Unlike updatePlatformAccount, the reply here is read as a String, not as the updated entity.
     */
    public static Single<String> updateTaskAccount(TaskAccountModParams params) {
        return RetrofitClient.create(ApiService.class).modTaskAccount(params).compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * Sends the whole entity list in one request rather than one request per item.
     */
    public static Single<String> sortTaskAccounts(ArrayList<TaskAccountEntity> params) {
        // The ArrayList goes over as the caller built it, so its element order is the order the
        // endpoint receives.
        return RetrofitClient.create(ApiService.class).changeTaskAccountInfo(params).compose(ResultTransformer.getInstance(String.class));
    }

    public static Single<List<TaskTypeEntity>> getTaskTypes() {
        // Task types come from the getPlatformInfo endpoint and use the same TypeToken approach to
        // keep the List<TaskTypeEntity> element type.
        return RetrofitClient.create(ApiService.class).getPlatformInfo().compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<TaskTypeEntity>>() {}.getClass()));
    }

    public static Single<List<PlatformAccountItem>> getPlatformAccounts(String params) {
        // The filter string is forwarded to GetPlatformAccountList unchanged.
        return RetrofitClient.create(ApiService.class).GetPlatformAccountList(params).compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<PlatformAccountItem>>() {}.getClass()));
    }

    public static Single<PlatformAccountItem> addPlatformAccount(PlatformAccountParams params) {
        return RetrofitClient.create(ApiService.class).CreatePlatformAccount(params).compose(ResultTransformer.getInstance(PlatformAccountItem.class));
    }

    public static Single<String> deletePlatformAccount(long params) {
        return RetrofitClient.create(ApiService.class).DeletePlatformOrder(params).compose(ResultTransformer.getInstance(String.class));
    }

    public static Single<PlatformAccountItem> updatePlatformAccount(PlatformAccountModParams params) {
        // Returns the PlatformAccountItem read from the ModifyByUserInfo reply.
        return RetrofitClient.create(ApiService.class).ModifyByUserInfo(params).compose(ResultTransformer.getInstance(PlatformAccountItem.class));
    }

    public static Single<String> deletePlatformAccounts(ArrayList<PlatformAccountItem> params) {
        // The whole list is sent in one ModifyPlatformOrder request, and a String is read back.
        return RetrofitClient.create(ApiService.class).ModifyPlatformOrder(params).compose(ResultTransformer.getInstance(String.class));
    }
}
