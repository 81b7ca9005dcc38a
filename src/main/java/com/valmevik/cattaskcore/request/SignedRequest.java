/*
 * Base for requests whose body is signed. execute() only fills requestBody from params via
 * RequestHelper.buildSignedBody and sends nothing. A subclass must call it before reading
 * requestBody, which stays null until then.
 */
package com.valmevik.cattaskcore.request;

import com.valmevik.cattaskcore.api.RequestHelper;
import com.valmevik.cattaskcore.request.callback.RequestCallback;
import com.valmevik.cattaskcore.request.error.ErrorBody;
import com.valmevik.cattaskcore.request.error.RequestErrorHandler;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 带签名请求体的请求：execute() 生成 requestBody，子类随后发出请求
 */
public class SignedRequest {

    protected final Map<String, Object> params;
    protected final RequestCallback callback;
    protected RequestBody requestBody;

    /**
     * Forwards failures to the callback and drops them when none was given.
     */
    protected final RequestErrorHandler errorCallback = new RequestErrorHandler() {
        @Override
        public void onError(ErrorBody errorBody) {
            if (callback != null) {
                callback.onError(errorBody);
            }
        }
    };

    public SignedRequest(Map<String, Object> params, RequestCallback callBack) {
        this.params = params;
        this.callback = callBack;
    }

    public void execute() {
        requestBody = RequestHelper.buildSignedBody(params);
    }
}
