package com.hjq.demo.model;

/**
 * One third-party SDK of the SDK list: its name, maker, purpose, the data it collects and when it
 * runs.
 */
public class SdkInfo {

    private String name;
    private String company;
    private String purpose;
    private String collectedInfo;
    private String usageScene;

    public SdkInfo(String name, String company, String purpose, String collectedInfo, String usageScene) {
        this.name = name;
        this.company = company;
        this.purpose = purpose;
        this.collectedInfo = collectedInfo;
        this.usageScene = usageScene;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getCollectedInfo() {
        return collectedInfo;
    }

    public String getUsageScene() {
        return usageScene;
    }
}
