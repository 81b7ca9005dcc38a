/*
 * Gson-mapped reply envelope: an int status read from "result", two separate message fields, and a
 * payload under either body or list.
 */
package com.hjq.demo.model.callback;

import com.google.gson.annotations.SerializedName;

public class ApiResponse <T>{
    @SerializedName("result")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("msg")
    public String msg;

    @SerializedName("body")
    public T body;

    @SerializedName("list")
    public T list;
}
