/*
 * Request values for one asset account, filled through setters only. If never set, actionTime and
 * id stay 0 because they are primitives, while strings such as balance stay null.
 */
package com.hjq.demo.model.params;

public class AssetParams {

    private long actionTime;
    private String balance;
    private String code;
    private int id;
    private String name;
    private String remark;

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
