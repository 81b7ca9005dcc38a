/*
 * A mutable pair of image code and name; both strings are null until a setter is called.
 */
package com.hjq.demo.entity;

public class CategoryAddItem {

    private String imgCode;
    private String name;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
