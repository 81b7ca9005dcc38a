/*
 * Mutable bean of five strings, app class, cashbook type code, name, theme type and url, with
 * direct getters and setters; any field that is not set stays null.
 */
package com.hjq.demo.model.params;

public class CashbookCoverAddParams {

    private String appClass;
    private String cashbookTypeCode;
    private String name;
    private String themeType;
    /**
     * Stored exactly as given; nothing here checks its form.
     */
    private String url;

    public String getAppClass() {
        return appClass;
    }

    public void setAppClass(String appClass) {
        this.appClass = appClass;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
