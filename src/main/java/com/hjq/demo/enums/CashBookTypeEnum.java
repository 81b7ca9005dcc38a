/*
 * Names two cash-book kinds, each carrying a numeric id, a code, an icon, a title and a
 * description.
 */
package com.hjq.demo.enums;

public enum  CashBookTypeEnum {
    /**
     * Both constants pass null for icon and description, so getIcon and getDescription return
     * null, and unboxing getIcon into an int would throw NullPointerException.
     */
    TYPE_ACCOUNT_BOOK_BRUSH(1, "WZZB", null,"网赚账本", null),
    TYPE_ACCOUNT_BOOK_NORMAL(2, "RCZB", null,"日常账本", null),
    ;
    private Integer id;
    private String code;
    private Integer icon;
    private String title;
    private String description;

    CashBookTypeEnum(Integer id,String code,Integer icon, String title, String desc) {
        this.id=id;
        this.code = code;
        this.icon = icon;
        this.title = title;
        this.description = desc;
    }
    public Integer getId(){
        return id;
    }
    public String getCode() {
        return code;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

}
