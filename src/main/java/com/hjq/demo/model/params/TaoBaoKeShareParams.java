/*
 * Write-only holder of nine strings covering link, logo, material id, quanhouJiage, size, taoId,
 * text, title and url, each stored as given by its own setter with no conversion or checks.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeShareParams {

    private String linkUrl;
    private String logo;
    private String materialId;
    /**
     * Kept as a String, so callers pass the value already formatted; nothing here parses it.
     */
    private String quanhouJiage;
    private String size;
    private String taoId;
    private String text;
    private String title;
    private String url;

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setQuanhouJiage(String quanhouJiage) {
        this.quanhouJiage = quanhouJiage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTaoId(String taoId) {
        this.taoId = taoId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
