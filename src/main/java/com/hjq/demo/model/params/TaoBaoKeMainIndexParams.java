/*
 * Two Strings, an id and a position code, set through setters only.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainIndexParams {

    private String id;
    private String positionCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }
}
