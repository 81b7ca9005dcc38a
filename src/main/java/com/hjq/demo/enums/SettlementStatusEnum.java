/*
 * Maps nine settlement states to a string value from "1" to "9", a snake-case code and a display
 * description.
 */
package com.hjq.demo.enums;

public enum SettlementStatusEnum {
    /**
     * Value is a String, so a lookup must compare text such as "3", not the number 3.
     */
    NOHANDLE("1", "no_handle", "未处理"),
    FINISH("2", "finish", "已处理"),
    LOCK("3", "lock", "已冻结"),
    CANCEL("4", "cancel", "取消不结算"),
    DELETE("5", "delete", "待重新计算佣金"),
    VIOLATION("6", "violation", "已违规"),
    VIOLATIONFINISH("7", "violation_finish", "已结算违规处理"),
    RIGHTSPROTECTION("8", "rights_protection", "维权完成"),
    INRIGHTSPROTECTION("9", "in_rights_protection", "维权中"),
    ;
    private String value;
    private String code;
    private String desc;

    SettlementStatusEnum(String value, String code, String desc) {
        this.value = value;
        this.code = code;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    /**
     * Each enum constant is a single shared instance, so these setters change the value, code or
     * desc that every user of that constant sees for the rest of the process.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
