/*
 * Mutable bean of four String fields, each exposed through a plain getter and setter with no
 * validation or conversion. Every field starts as null and stays null until its setter is called,
 * so readers must allow for missing values.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeGoodClickUrlParams {
    private String taoId;
    private String relationId;
    private String materialId;
    private String linkUrl;

    public String getTaoId() {
        return taoId;
    }

    public void setTaoId(String taoId) {
        this.taoId = taoId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
