/*
 * A mutable image entry that pairs a url with a selection flag, which defaults to false.
 */
package com.hjq.demo.entity;

public class CommonImageItem {

    private String url;
    private boolean select;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
