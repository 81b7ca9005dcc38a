/*
 * Describes a dialog with text, title, image, link and position, plus a list of button entries
 * that are themselves DialogFindData, so the buttons and the dialog share one shape. Most flags
 * are boxed Integer or Boolean and read null when absent, so unboxing them straight into
 * primitives would throw NullPointerException.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DialogFindData {

    private String buttonName;
    private Integer closeButtonId;
    private List<DialogFindData> dialogButtonList;
    private Integer enforce;
    private Integer id;
    private String imgUrl;
    private String position;
    private Integer show;
    private Boolean showText;
    private String text;
    private String title;
    private String url;

    public String getButtonName() {
        return buttonName;
    }

    public Integer getCloseButtonId() {
        return closeButtonId;
    }

    /**
     * Returns the raw List type, so callers see each element as Object and must cast it to
     * DialogFindData.
     */
    public List getDialogButtonList() {
        return dialogButtonList;
    }

    public Integer getEnforce() {
        return enforce;
    }

    public void setEnforce(Integer enforce) {
        this.enforce = enforce;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPosition() {
        return position;
    }

    public Integer getShow() {
        return show;
    }

    public Boolean getShowText() {
        return showText;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
