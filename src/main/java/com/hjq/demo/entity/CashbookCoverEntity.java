/*
 * Holds a cashbook cover's id, code, name, image url and a custom flag. Code and name have
 * setters, while id, url and custom are read-only here, so id reads 0 and custom reads false
 * unless set from outside the accessors.
 */
package com.hjq.demo.entity;

public class CashbookCoverEntity {

    private String code;
    private int id;
    private String name;
    private String url;
    private boolean custom;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustom() {
        return custom;
    }
}
