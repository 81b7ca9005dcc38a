/*
 * Immutable failure code and message handed to onError and onFail; nothing here rejects a null
 * message.
 */
package com.valmevik.cattaskcore.request.error;

/**
 * 请求失败的错误码与提示
 */
public class ErrorBody {

    private final int code;
    private final String message;

    public ErrorBody(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
