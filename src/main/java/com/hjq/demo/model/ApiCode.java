/*
 * Integer result codes that ErrorHandler compares against ApiError codes; the class holds only
 * constants.
 */
package com.hjq.demo.model;

/**
 * 所有请求响应的错误码
 */
public class ApiCode {

    /**
     * Server result codes. ErrorHandler sorts them into groups that are forwarded, returned as
     * text, or passed to ToastUtils.show.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = 1;

    /**
     * These three token codes are the only ApiError codes that ErrorHandler forwards to
     * GlobalErrorHandler. An HttpException body forwards whatever code it carries.
     */
    public static final int CODE_TOKEN_INVALID= 300000;
    public static final int CODE_TOKEN_EXPIRED= 300011;
    public static final int CODE_TOKEN_KICKED = 300012;

    /**
     * Account and password errors are shown as a toast and also returned as their code text, so
     * 410008 becomes "410008".
     */
    public static final int CODE_ACCOUNT_ERROR = 410003;
    public static final int CODE_PASSWORD_ERROR = 410008;
    /**
     * This group, down to CODE_ACCOUNT_BANNED, is returned as code text with no toast.
     */
    public static final int CODE_SIGN_ERROR= 910004;
    public static final int CODE_SIGN_EXPIRED = 910005;
    public static final int CODE_RATE_LIMITED = 910008;
    public static final int CODE_REQUEST_DENIED = 410024;
    public static final int  CODE_NO_PERMISSION = 3200006;
    public static final int  CODE_ORDER_ERROR = 3200008;
    public static final int  CODE_ORDER_TIMEOUT = 3200010;
    public static final int  CODE_ACCOUNT_BANNED = 3000114;
    public static final int  CODE_API_VERSION = 20180522;
}
