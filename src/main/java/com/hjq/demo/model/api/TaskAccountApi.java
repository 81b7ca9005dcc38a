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

import io.reactivex.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * Static wrappers over ApiService for task accounts, task types and platform accounts. Each call
 * asks RetrofitClient for a new ApiService and routes the result through ResultTransformer, typed
 * by the class passed in.
 */
public class TaskAccountApi {
    public static ai<List<TaskAccountEntity>> getTaskAccounts() {
        // Java has no class literal for List<TaskAccountEntity>, so the element type is kept in an
        // anonymous TypeToken subclass and that subclass's class is passed instead.
        return RetrofitClient.create(ApiService.class).getTaskAccounts().a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<TaskAccountEntity>>() {}.getClass()));
    }

    public static ai<TaskAccountEntity> getTaskAccount(String params) {
        return RetrofitClient.create(ApiService.class).getTaskAccount(params).a(ResultTransformer.getInstance(TaskAccountEntity.class));
    }

    public static ai<TaskAccountEntity> addTaskAccount(TaskAccountParams params) {
        return RetrofitClient.create(ApiService.class).addTaskAccount(params).a(ResultTransformer.getInstance(TaskAccountEntity.class));
    }

    /**
     * Deletes by numeric id; the server's reply is handed back as a plain String.
     */
    public static ai<String> deleteTaskAccount(long params) {
        return RetrofitClient.create(ApiService.class).deleteTaskAccount(params).a(ResultTransformer.getInstance(String.class));
    }

    public static ai<String> updateTaskAccount(TaskAccountModParams params) {
        return RetrofitClient.create(ApiService.class).updateTaskAccount(params).a(ResultTransformer.getInstance(String.class));
    }

    /**
     * Sends the whole entity list in one request rather than one delete per item.
     */
    public static ai<String> deleteTaskAccounts(ArrayList<TaskAccountEntity> params) {
        return RetrofitClient.create(ApiService.class).deleteTaskAccounts(params).a(ResultTransformer.getInstance(String.class));
    }

    public static ai<List<TaskTypeEntity>> getTaskTypes() {
        return RetrofitClient.create(ApiService.class).getTaskTypes().a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<TaskTypeEntity>>() {}.getClass()));
    }

    public static ai<List<PlatformAccountItem>> getPlatformAccounts(String params) {
        return RetrofitClient.create(ApiService.class).getPlatformAccounts(params).a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<PlatformAccountItem>>() {}.getClass()));
    }

    public static ai<PlatformAccountItem> addPlatformAccount(PlatformAccountParams params) {
        return RetrofitClient.create(ApiService.class).addPlatformAccount(params).a(ResultTransformer.getInstance(PlatformAccountItem.class));
    }

    public static ai<String> deletePlatformAccount(long params) {
        return RetrofitClient.create(ApiService.class).deletePlatformAccount(params).a(ResultTransformer.getInstance(String.class));
    }

    /**
     * Unlike updateTaskAccount, this update yields the PlatformAccountItem rather than a String.
     */
    public static ai<PlatformAccountItem> updatePlatformAccount(PlatformAccountModParams params) {
        return RetrofitClient.create(ApiService.class).updatePlatformAccount(params).a(ResultTransformer.getInstance(PlatformAccountItem.class));
    }

    public static ai<String> deletePlatformAccounts(ArrayList<PlatformAccountItem> params) {
        return RetrofitClient.create(ApiService.class).deletePlatformAccounts(params).a(ResultTransformer.getInstance(String.class));
    }
}
