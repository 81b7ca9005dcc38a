/*
 * Unchecked, so parse can throw it inside an Rx map; it carries the response's code next to the
 * message.
 */
package com.valmevik.cattaskcore.request.error;

/**
 * 服务器返回的业务错误
 */
public class ResultException extends RuntimeException {

    private final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
