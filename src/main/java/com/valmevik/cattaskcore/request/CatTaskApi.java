/*
 * Declares the task-service endpoints as Retrofit POST calls that take a prepared body and emit
 * the raw response body, leaving decoding to ResponseTransformers. Each returned Observable is
 * cold: the HTTP request is sent on subscribe, emits one body and completes.
 */
package com.valmevik.cattaskcore.request;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 任务服务接口。请求体为签名加密后的 {"params":"…"}，响应见 ResponseTransformers
 */
public interface CatTaskApi {

    /**
     * Paths have no leading slash, so they resolve under the base URL and keep any path it has in
     * front of cattask/.
     */
    @POST("cattask/getGameDetail")
    Observable<ResponseBody> getGameDetail(@Body RequestBody body);

    /**
     * A non-2xx HTTP status reaches subscribers as an HttpException error, not as a body.
     */
    @POST("cattask/checkDoingTask")
    Observable<ResponseBody> checkDoingTask(@Body RequestBody body);

    @POST("cattask/getAppTaskList")
    Observable<ResponseBody> getAppTaskList(@Body RequestBody body);

    @POST("cattask/getCpaTaskDetail")
    Observable<ResponseBody> getCpaTaskDetail(@Body RequestBody body);

    @POST("cattask/getDoingTaskList")
    Observable<ResponseBody> getDoingTaskList(@Body RequestBody body);

    @POST("cattask/getSdkCpaTaskDetail")
    Observable<ResponseBody> getSdkCpaTaskDetail(@Body RequestBody body);

    @POST("cattask/getSdkHomePageGameDetail")
    Observable<ResponseBody> getSdkHomePageGameDetail(@Body RequestBody body);

    @POST("cattask/getSdkHomePageList")
    Observable<ResponseBody> getSdkHomePageList(@Body RequestBody body);

    @POST("cattask/giveUp")
    Observable<ResponseBody> giveUp(@Body RequestBody body);

    @POST("cattask/grabCpaTask")
    Observable<ResponseBody> grabCpaTask(@Body RequestBody body);

    @POST("cattask/sdkCheckCpaTasking")
    Observable<ResponseBody> sdkCheckCpaTasking(@Body RequestBody body);

    @POST("cattask/sdkGiveUp")
    Observable<ResponseBody> sdkGiveUp(@Body RequestBody body);

    @POST("cattask/sdkGrabCpaTask")
    Observable<ResponseBody> sdkGrabCpaTask(@Body RequestBody body);

    @POST("cattask/submit")
    Observable<ResponseBody> submit(@Body RequestBody body);

    @POST("cattask/submitFastTask")
    Observable<ResponseBody> submitFastTask(@Body RequestBody body);

    @POST("cattask/submitIndent")
    Observable<ResponseBody> submitIndent(@Body RequestBody body);
}
