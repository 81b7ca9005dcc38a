/*
 * Bag of public string and boolean fields with no accessors, written and read directly. Strings
 * stay null and flags stay false until something sets them.
 */
package com.hjq.demo.entity;

public class CommonItemBean {
    public String model;

    public String title;
    public String headImg;
    public String nickName;
    public String url;
    public String imgUrl;
    public String describe;
    public String content;
    public String tkl;
    public String id;
    public String shareContent;
    public String shareContentWx;

    public boolean selected;
    public boolean checked;//之前是否绑定过手机号
    public boolean enforce;//触发获得提现资格条件

    public String profit;//过期金额

}
