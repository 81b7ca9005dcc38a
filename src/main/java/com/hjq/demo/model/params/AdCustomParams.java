/*
 * Mutable bean of three strings, ad position, custom ad id and type, each null until its setter is
 * called, with accessors that read and write the fields directly.
 */
package com.hjq.demo.model.params;

public class AdCustomParams {

    private String adPosition;
    private String customAdId;
    private String type;

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getCustomAdId() {
        return customAdId;
    }

    public void setCustomAdId(String customAdId) {
        this.customAdId = customAdId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
