/*
 * Holds the integer error codes used by the request error handling, in two ranges: standard HTTP
 * status values, and custom codes from 1001 upward that the handler assigns to failures that carry
 * no HTTP status.
 */
package com.valmevik.cattaskcore.request.error;

/**
 * 错误常量码
 */
public class ErrorCode {

    /**
     * HTTP 错误常量
     */
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;

    /**
     * Custom codes start at 1001, above every HTTP status value, so a code in an ErrorBody can be
     * told apart from an HTTP status by its range.
     */
    public static final int ERROR_1001 = 1001;

    /**
     * 解析错误常量
     */
    public static final int DATA_PARSE_ERROR = 1002;
    public static final int ERROR_1003 = 1003;

    /**
     * 网络错误常量
     */
    public static final int NETWORK_UNREACHABLE = 1004;
    public static final int ERROR_1005 = 1005;

    /**
     * 未知错误常量
     */
    public static final int UNKNOWN_ERROR = 1006;


}
