/*
 * Four Strings: content, id, platform type and typeOneId. Even the id is text, so no number check
 * happens here.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeGoodDetailParams {

    private String content;
    private String id;
    private String platformType;
    private String typeOneId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setTypeOneId(String typeOneId) {
        this.typeOneId = typeOneId;
    }
}
