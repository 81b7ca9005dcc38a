/*
 * Turns the Throwable of a failed request into a message string for the caller. Along the way it
 * may show a toast or pass a result code to GlobalErrorHandler. Cases are checked in this order:
 * HTTP error, connection or timeout, JSON parse, ApiError, and then anything else.
 */
package com.hjq.demo.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.model.callback.GlobalErrorHandler;
import com.hjq.toast.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {

    public static String toErrorMessage(Throwable throwable) {

        // A new Gson is created on every call; it is used only to parse an HTTP error body.
        Gson gson = new Gson();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                // The body is read once as text and parsed into ApiError. Any failure, such as a
                // missing body, malformed JSON or a null result, falls to the catch and returns
                // the server-busy text.
                String msg = httpException.response().errorBody().string();
                com.elvishew.xlog.XLog.e(msg);
                ApiError error = gson.fromJson(msg, ApiError.class);

                if(GlobalErrorHandler.getHandler()!=null){
                    // Unlike the ApiError branch, every code found in an HTTP error body is
                    // forwarded here, not only the token codes.
                    GlobalErrorHandler.getHandler().handle(error.getCode());
                }
                return error.getMsg();
            } catch (Exception e) {
                return MyApplication.getAppContext().getString(R.string.server_busy_exception);
            }
        } else if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
            // The message is only passed to ToastUtils.show; the caller gets "".
            ToastUtils.show(MyApplication.getAppContext().getString(R.string.server_busy_exception));
            return "";
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            // JSON errors both show a toast and return the same text.
            ToastUtils.show(MyApplication.getAppContext().getString(R.string.json_exception));
            return MyApplication.getAppContext().getString(R.string.json_exception);
        } else if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            // Token codes are forwarded without a toast, then fall through to return getMsg.
            if (error.getCode() == ApiCode.CODE_TOKEN_INVALID
                    ||error.getCode() == ApiCode.CODE_TOKEN_EXPIRED
                    ||error.getCode() == ApiCode.CODE_TOKEN_KICKED) {
                if(GlobalErrorHandler.getHandler()!=null){
                    GlobalErrorHandler.getHandler().handle(error.getCode());
                }
            }else if (error.getCode() == ApiCode.CODE_ACCOUNT_ERROR  || error.getCode() ==  ApiCode.CODE_PASSWORD_ERROR){
                ToastUtils.show(error.getMsg());
                return String.valueOf(error.getCode());
            }else if (error.getCode() == ApiCode.CODE_SIGN_EXPIRED || error.getCode() == ApiCode.CODE_SIGN_ERROR
            ||error.getCode() == ApiCode.CODE_RATE_LIMITED || error.getCode() == ApiCode.CODE_REQUEST_DENIED
            ||error.getCode() == ApiCode.CODE_NO_PERMISSION ||  error.getCode() == ApiCode.CODE_ORDER_ERROR
            ||error.getCode() == ApiCode.CODE_ORDER_TIMEOUT ||error.getCode() == ApiCode.CODE_ACCOUNT_BANNED){
                // Returned as the code string without calling ToastUtils.show.
                return String.valueOf(error.getCode());
            }
            else {
                // Any code not listed above is shown as a toast, then getMsg is returned.
                ToastUtils.show(error.getMsg());
            }
            return error.getMsg();
        } else {
            // Other throwables return getMessage, which may be null.
            return throwable.getMessage();
        }
    }
}
