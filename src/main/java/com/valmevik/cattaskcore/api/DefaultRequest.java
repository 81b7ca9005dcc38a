/*
 * A SignedRequest that adds nothing of its own: execute() only delegates to the inherited
 * execute().
 */
package com.valmevik.cattaskcore.api;

import com.valmevik.cattaskcore.request.SignedRequest;
import com.valmevik.cattaskcore.request.callback.RequestCallback;

import java.util.Map;

public class DefaultRequest extends SignedRequest {

    public DefaultRequest(Map<String, Object> params, RequestCallback callBack) {
        super(params, callBack);
    }

    @Override
    public void execute() {
        super.execute();
    }
}
