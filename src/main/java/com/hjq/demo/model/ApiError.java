package com.hjq.demo.model;

/**
 * An error answer of the server: its code and message. Also read from an error body by Gson.
 */
public class ApiError extends RuntimeException {

    private int code;
    private String msg;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
