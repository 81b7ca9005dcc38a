/*
 * Holds share text as a model String plus two content Strings, with plain accessors.
 */
package com.hjq.demo.entity;

public class TaoBaoKeShareInfo {
    private String model;
    private String shareContent;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContentWx() {
        return shareContentWx;
    }

    public void setShareContentWx(String shareContentWx) {
        this.shareContentWx = shareContentWx;
    }

    /**
     * Declared after its accessors; Java resolves fields by name regardless of their position, so
     * the order has no effect.
     */
    private String shareContentWx;

}
