/*
 * Holds a code and a url as strings, with getters only.
 */
package com.hjq.demo.entity;

public class CashbookCoverAddData {

    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
