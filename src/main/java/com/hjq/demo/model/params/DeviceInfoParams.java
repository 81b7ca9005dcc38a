/*
 * Describes the device in eight Strings: brand, model, network type, phone, system version name
 * and number, uuid and version. Even numeric-looking values such as sysVersionNum are kept as
 * text, and the class has only setters.
 */
package com.hjq.demo.model.params;

public class DeviceInfoParams {

    private String brand;
    private String model;
    private String netType;
    private String phone;
    private String sysVersion;
    private String sysVersionNum;
    private String uuid;
    private String version;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setSysVersionNum(String sysVersionNum) {
        this.sysVersionNum = sysVersionNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
