/*
 * Pairs an asset account id with its name behind plain accessors; the id is a boxed Integer, so it
 * may be null.
 */
package com.hjq.demo.entity;

public class AssetAccountLastItem {

    private Integer assetAccountId;
    private String name;

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
