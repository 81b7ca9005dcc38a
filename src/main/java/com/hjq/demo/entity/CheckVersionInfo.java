/*
 * Carries version check results: a description, a url, a version string and number, and two int
 * flags, isNeed and isNotice, whose values are not interpreted here. All are read-only through the
 * getters.
 */
package com.hjq.demo.entity;

public class CheckVersionInfo {

    private String description;
    private int isNeed;
    private int isNotice;
    private String url;
    private String version;
    private int versionNum;

    public String getDescription() {
        return description;
    }

    public int getIsNeed() {
        return isNeed;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionNum() {
        return versionNum;
    }
}
