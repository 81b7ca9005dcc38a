/*
 * Converts any Throwable into an ErrorBody holding a code and a fixed message, then passes it to
 * the subclass's onError. accept is the RxJava Consumer entry point and only forwards to
 * handleError. The instanceof checks run in order and the first match wins. Anything unmatched
 * falls through to UNKNOWN_ERROR.
 */
package com.valmevik.cattaskcore.request.error;

import com.google.gson.JsonParseException;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 请求异常捕获类
 */
public abstract class RequestErrorHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Delegating here lets an instance be passed directly as the error Consumer of a subscribe
        // call.
        handleError(throwable);
    }

    public void handleError(Throwable e) {
        if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //连接错误
            onError(new ErrorBody(ErrorCode.NETWORK_UNREACHABLE, "网络无法连接，请检查网络"));
        } else if (e instanceof HttpException) {
            //  HTTP错误
            HttpException httpException = (HttpException) e;
            httpException.code();
            // The real HTTP status, for example 404, becomes the code as is, so it overlaps the
            // HTTP constants in ErrorCode.
            onError(new ErrorBody(httpException.code(), "请求失败"));
        } else if (e instanceof ResultException) {
            //服务器返回的错误
            ResultException resultException = (ResultException) e;
            // The code and message come from the ResultException as is, so no fixed text replaces
            // them.
            onError(new ErrorBody(resultException.getCode(), resultException.getMessage()));
        } else if (e instanceof SocketTimeoutException) {
            //请求超时错误
            onError(new ErrorBody(ErrorCode.REQUEST_TIMEOUT, "请求超时"));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //数据解析错误
            onError(new ErrorBody(ErrorCode.DATA_PARSE_ERROR, "数据解析失败"));
        } else {
            //未知错误
            onError(new ErrorBody(ErrorCode.UNKNOWN_ERROR, "出现了未知错误，请稍后重试"));
        }
    }

    /**
     * Every branch of handleError calls this once.
     */
    public abstract void onError(ErrorBody errorBody);

}
