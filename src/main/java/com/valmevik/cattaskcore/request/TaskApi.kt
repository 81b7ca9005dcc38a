/*
 * Sends every task-service call through the private request pipeline. params become a signed body,
 * and the matching CatTaskApi endpoint is subscribed on the io scheduler. The response is parsed
 * into the bean class each method names, with callbacks on the main thread. Methods taking an
 * OnResponseListener adapt it through wrap, so both callback styles share that path.
 * ApiHolder.getApi() runs inside each lambda, so a later ApiHolder.init applies to the next
 * request.
 */
package com.valmevik.cattaskcore.request

import com.valmevik.cattaskcore.api.RequestHelper
import com.valmevik.cattaskcore.entity.CatAppTaskListBean
import com.valmevik.cattaskcore.entity.CatDoingTaskBean
import com.valmevik.cattaskcore.entity.CatGameTaskListBean
import com.valmevik.cattaskcore.entity.CpaTaskDetailBean
import com.valmevik.cattaskcore.entity.CpaTaskingBean
import com.valmevik.cattaskcore.entity.GameDetailBean
import com.valmevik.cattaskcore.entity.TaskAwardBean
import com.valmevik.cattaskcore.request.api.OnResponseListener
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.request.error.RequestErrorHandler
import com.valmevik.cattaskcore.request.transformer.SchedulerTransformer
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * 任务服务的请求：参数签名加密后发出，结果回调到主线程
 */
object TaskApi {

    /**
     * Returns the object itself, so TaskApi.instance.x() and TaskApi.x() reach the same code.
     */
    val instance: TaskApi get() = this

    fun getAppTaskList(params: Map<String, Any?>, callback: RequestCallback<CatAppTaskListBean>?) =
        request(params, CatAppTaskListBean::class.java, callback) { ApiHolder.getApi().getAppTaskList(it) }

    fun getDoingTaskList(params: Map<String, Any?>, callback: RequestCallback<CatDoingTaskBean?>?) =
        request(params, CatDoingTaskBean::class.java, callback) { ApiHolder.getApi().getDoingTaskList(it) }

    fun requestGameDetail(params: Map<String, Any?>, callback: RequestCallback<GameDetailBean>?) =
        request(params, GameDetailBean::class.java, callback) { ApiHolder.getApi().getGameDetail(it) }

    /**
     * With String as the target, parse returns data as text, or "" when data is null.
     */
    fun giveUp(params: Map<String, Any?>, callback: RequestCallback<String>?) =
        request(params, String::class.java, callback) { ApiHolder.getApi().giveUp(it) }

    fun sdkGiveUp(params: Map<String, Any?>, callback: RequestCallback<String>?) =
        request(params, String::class.java, callback) { ApiHolder.getApi().sdkGiveUp(it) }

    /**
     * Gson maps data onto Any by its shape: objects become maps, numbers become Double, and null
     * data becomes an empty map.
     */
    fun submit(params: Map<String, Any?>, callback: RequestCallback<Any>?) =
        request(params, Any::class.java, callback) { ApiHolder.getApi().submit(it) }

    fun submitFastTask(params: Map<String, Any?>, callback: RequestCallback<TaskAwardBean>?) =
        request(params, TaskAwardBean::class.java, callback) { ApiHolder.getApi().submitFastTask(it) }

    fun submitIndent(params: Map<String, Any?>, callback: RequestCallback<TaskAwardBean>?) =
        request(params, TaskAwardBean::class.java, callback) { ApiHolder.getApi().submitIndent(it) }

    fun getSdkHomePageList(params: Map<String, Any?>, listener: OnResponseListener<CatGameTaskListBean>?) =
        request(params, CatGameTaskListBean::class.java, wrap(listener)) { ApiHolder.getApi().getSdkHomePageList(it) }

    fun getSdkHomePageGameDetail(params: Map<String, Any?>, listener: OnResponseListener<GameDetailBean>?) =
        request(params, GameDetailBean::class.java, wrap(listener)) { ApiHolder.getApi().getSdkHomePageGameDetail(it) }

    fun checkDoingTask(params: Map<String, Any?>, listener: OnResponseListener<CpaTaskingBean>?) =
        request(params, CpaTaskingBean::class.java, wrap(listener)) { ApiHolder.getApi().checkDoingTask(it) }

    fun grabCpaTask(params: Map<String, Any?>, listener: OnResponseListener<CpaTaskingBean>?) =
        request(params, CpaTaskingBean::class.java, wrap(listener)) { ApiHolder.getApi().grabCpaTask(it) }

    fun sdkCheckCpaTasking(params: Map<String, Any?>, listener: OnResponseListener<CpaTaskingBean>?) =
        request(params, CpaTaskingBean::class.java, wrap(listener)) { ApiHolder.getApi().sdkCheckCpaTasking(it) }

    fun sdkGrabCpaTask(params: Map<String, Any?>, listener: OnResponseListener<CpaTaskingBean>?) =
        request(params, CpaTaskingBean::class.java, wrap(listener)) { ApiHolder.getApi().sdkGrabCpaTask(it) }

    fun getCpaTaskDetail(params: Map<String, Any?>, listener: OnResponseListener<CpaTaskDetailBean>?) =
        request(params, CpaTaskDetailBean::class.java, wrap(listener)) { ApiHolder.getApi().getCpaTaskDetail(it) }

    fun getSdkCpaTaskDetail(params: Map<String, Any?>, listener: OnResponseListener<CpaTaskDetailBean>?) =
        request(params, CpaTaskDetailBean::class.java, wrap(listener)) { ApiHolder.getApi().getSdkCpaTaskDetail(it) }

    /**
     * onError maps to onFail and onFinish stays the default no-op. A listener therefore gets
     * onFail alone on error, and onSuccess then onComplete on success.
     */
    private fun <T> wrap(listener: OnResponseListener<T>?): RequestCallback<T> = object : RequestCallback<T> {
        override fun onSuccess(t: T) {
            listener?.onSuccess(t)
        }

        override fun onError(errorBody: ErrorBody?) {
            listener?.onFail(errorBody)
        }

        override fun onComplete() {
            listener?.onComplete()
        }
    }

    /**
     * 出错时先 onError 再 onFinish；成功时 onSuccess 后 onComplete
     */
    private fun <T> request(
        params: Map<String, Any?>,
        cls: Class<T>,
        callback: RequestCallback<in T>?,
        call: (RequestBody) -> Observable<ResponseBody>
    ) {
        // The signed body is built right away on the calling thread; only the network call waits
        // for subscription.
        call(RequestHelper.buildSignedBody(params))
            .compose(SchedulerTransformer.applySchedulers())
            .compose(ResponseTransformers.transformerFor(cls))
            .subscribe({ callback?.onSuccess(it) }, object : RequestErrorHandler() {
                override fun onError(errorBody: ErrorBody) {
                    callback?.onError(errorBody)
                    // RequestCallback's default onComplete calls onFinish, so a callback that
                    // keeps the defaults gets onFinish exactly once on either path.
                    callback?.onFinish()
                }
            }, { callback?.onComplete() })
    }
}
