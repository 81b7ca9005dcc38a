/*
 * A mutable filter option with an int id, a code and a name. The id defaults to 0, so a reading of
 * 0 cannot tell an unset id from a real one.
 */
package com.hjq.demo.entity;

public class FilterItem {

    private String code;
    private int id;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
