/*
 * Describes one navigation bar entry as seven String fields behind plain accessors;
 * TaoBaoKeMainIndexInfo keeps a list of these as its barList.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * Serializable so that it can sit inside the Serializable index info; like the other classes here,
 * it declares no serialVersionUID.
 */
public class TaoBaoKeMainBar implements Serializable {

    /**
     * id : 主键Id
     * title : 标题名称
     * barLogo : 导航页logo图标
     */

    private String id;
    private String title;
    private String barLogo;
    private String positionCode;
    private String cid;
    /**
     * barType and barTypeValue form a pair, like bannerType and bannerTypeValue in the index
     * banners. No method here reads them, so any rule about their values lives in callers.
     */
    private String barType;
    private String barTypeValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBarLogo() {
        return barLogo;
    }

    public void setBarLogo(String barLogo) {
        this.barLogo = barLogo;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBarType() {
        return barType;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }

    public String getBarTypeValue() {
        return barTypeValue;
    }

    public void setBarTypeValue(String barTypeValue) {
        this.barTypeValue = barTypeValue;
    }
}
