/*
 * Holds ad settings: a list of ad positions with primary and backup codes and companies, a list of
 * custom ad positions with image and link URLs, a time interval, and a set of int switches for
 * single screens and features. Every field is private and has a getter only, with no setter or
 * field-taking constructor, so values can enter only through reflection, for example a JSON
 * mapper, and code that reads the object cannot change it. Fields that are never filled keep Java
 * defaults: the lists stay null and the ints stay 0.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AdStrategy {

    /**
     * May be null when no positions were filled in, so callers should check before iterating.
     */
    private List<AdStrategy.AdPositionVoListBean> adPositionVoList;
    private int adTimeInterval;
    private List<AdStrategy.CustomAdPositionVo> customAdPositionVoList;
    /**
     * These enable fields are plain ints rather than booleans, so callers compare them against
     * numbers; an unfilled switch reads as 0.
     */
    private int enableAdRedPacketComplete;
    private int enableAdRedPacketList;
    private int enableAdSelectAssetsAccount;
    private int enableAdSelectCategory;
    private int enableAdSelectPlatformAccount;
    private int enableAdSelectTaskAccount;
    private int enableAdSelectTaskType;
    private int enableAdServiceModule;
    private int enableAdSwitchTask;
    private int isEnable;
    private int isEnableCustom;

    public List<AdStrategy.AdPositionVoListBean> getAdPositionVoList() {
        return adPositionVoList;
    }

    public int getAdTimeInterval() {
        return adTimeInterval;
    }

    public List<AdStrategy.CustomAdPositionVo> getCustomAdPositionVoList() {
        return customAdPositionVoList;
    }

    public int getEnableAdRedPacketComplete() {
        return enableAdRedPacketComplete;
    }

    public int getEnableAdRedPacketList() {
        return enableAdRedPacketList;
    }

    public int getEnableAdSelectAssetsAccount() {
        return enableAdSelectAssetsAccount;
    }

    public int getEnableAdSelectCategory() {
        return enableAdSelectCategory;
    }

    public int getEnableAdSelectPlatformAccount() {
        return enableAdSelectPlatformAccount;
    }

    public int getEnableAdSelectTaskAccount() {
        return enableAdSelectTaskAccount;
    }

    public int getEnableAdSelectTaskType() {
        return enableAdSelectTaskType;
    }

    public int getEnableAdServiceModule() {
        return enableAdServiceModule;
    }

    public int getEnableAdSwitchTask() {
        return enableAdSwitchTask;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsEnableCustom() {
        return isEnableCustom;
    }

    /**
     * Each entry pairs a position with an ad code and company, plus backup code and company fields
     * held beside them.
     */
    public static class AdPositionVoListBean {

        private String adCode;
        private String adCodeBackup;
        private String adCompany;
        private String adCompanyBackup;
        private String adPosition;

        public String getAdCode() {
            return adCode;
        }

        public String getAdCodeBackup() {
            return adCodeBackup;
        }

        public String getAdCompany() {
            return adCompany;
        }

        public String getAdCompanyBackup() {
            return adCompanyBackup;
        }

        public String getAdPosition() {
            return adPosition;
        }
    }

    /**
     * A custom position carries its own image URL and target URL instead of an ad code.
     */
    public static class CustomAdPositionVo {

        private String adPosition;
        private String id;
        private String imgUrl;
        private String url;

        public String getAdPosition() {
            return adPosition;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
