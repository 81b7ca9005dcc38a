/*
 * Describes one VIP package as thirteen mutable fields, each with a getter and setter:
 * identifiers, prices, duration, renewal and concession flags, and two introduction texts. No
 * method checks or converts anything, so each getter returns exactly what its setter last
 * received. Prices are text and flags are ints, which leaves formatting and parsing to callers.
 */
package com.hjq.demo.entity;

public class VipPackageInfo {
    /**
     * An int, while packageCode is a String, so a caller comparing the two has to convert one of
     * them.
     */
    private int associatedPackageCode;
    /**
     * Prices are Strings and come back exactly as set, so "9.90" keeps its trailing zero, which
     * printing a parsed double would drop.
     */
    private String concessionsMonthPrice;
    /**
     * Int flags such as this one and defaultPackage read 0 when never set, which a caller sees the
     * same as an explicit 0.
     */
    private int concessionsPackage;
    private int id;
    private String normalMonthPrice;
    private int packageAutoRenewal;
    private String packageCode;
    /**
     * The class fixes no unit and checks no bound, so a negative duration is kept as given.
     */
    private int packageDuration;
    private String packageIntroduction;
    /**
     * A separate field from packageIntroduction, so the two texts can differ; each getter returns
     * only its own field.
     */
    private String packageIntroductionForCard;
    private String packageName;
    private String packagePrice;
    private int defaultPackage;

    public int getAssociatedPackageCode() {
        return associatedPackageCode;
    }

    public void setAssociatedPackageCode(int associatedPackageCode) {
        this.associatedPackageCode = associatedPackageCode;
    }

    public String getConcessionsMonthPrice() {
        return concessionsMonthPrice;
    }

    public void setConcessionsMonthPrice(String concessionsMonthPrice) {
        this.concessionsMonthPrice = concessionsMonthPrice;
    }

    public int getConcessionsPackage() {
        return concessionsPackage;
    }

    public void setConcessionsPackage(int concessionsPackage) {
        this.concessionsPackage = concessionsPackage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNormalMonthPrice() {
        return normalMonthPrice;
    }

    public void setNormalMonthPrice(String normalMonthPrice) {
        this.normalMonthPrice = normalMonthPrice;
    }

    public int getPackageAutoRenewal() {
        return packageAutoRenewal;
    }

    public void setPackageAutoRenewal(int packageAutoRenewal) {
        this.packageAutoRenewal = packageAutoRenewal;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public int getPackageDuration() {
        return packageDuration;
    }

    public void setPackageDuration(int packageDuration) {
        this.packageDuration = packageDuration;
    }

    public String getPackageIntroduction() {
        return packageIntroduction;
    }

    public void setPackageIntroduction(String packageIntroduction) {
        this.packageIntroduction = packageIntroduction;
    }

    public String getPackageIntroductionForCard() {
        return packageIntroductionForCard;
    }

    public void setPackageIntroductionForCard(String packageIntroductionForCard) {
        this.packageIntroductionForCard = packageIntroductionForCard;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public int getDefaultPackage() {
        return defaultPackage;
    }

    public void setDefaultPackage(int defaultPackage) {
        this.defaultPackage = defaultPackage;
    }
}
