/*
 * Holds a url and a short url form, both as read-only strings.
 */
package com.hjq.demo.entity;

public class TaoBaoKeGoodOtherClickUrlInfo {

    private String shortURL;
    private String url;

    public String getShortURL() {
        return shortURL;
    }

    public String getUrl() {
        return url;
    }
}
