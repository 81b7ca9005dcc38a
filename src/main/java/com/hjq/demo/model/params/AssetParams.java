package com.hjq.demo.model.params;

public class AssetParams {

    private String actionTime;
    private String balance;
    private String code;
    private String id;
    private String name;
    private String remark;

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
