/*
 * Carries counters for one ad position: click, success, fail, and the render and show outcomes,
 * each held with a plain getter and setter. Nothing here increments, totals or validates them.
 */
package com.hjq.demo.entity;

public class AdPointData {
    /**
     * Free-text key that ties these counters to a position; it is not checked for null or empty.
     */
    private String adPosition;
    /**
     * Every counter is a boxed Integer, so an unset one reads as null, and unboxing it into an int
     * throws NullPointerException; compare with null before using it.
     */
    private Integer click;
    private Integer fail;
    private Integer renderFail;
    private Integer renderSuccess;
    private Integer showFail;
    private Integer showSuccess;
    private Integer success;

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getClick() {
        return click;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public Integer getRenderSuccess() {
        return renderSuccess;
    }

    public void setRenderSuccess(Integer renderSuccess) {
        this.renderSuccess = renderSuccess;
    }

    public Integer getRenderFail() {
        return renderFail;
    }

    public void setRenderFail(Integer renderFail) {
        this.renderFail = renderFail;
    }

    public Integer getShowSuccess() {
        return showSuccess;
    }

    public void setShowSuccess(Integer showSuccess) {
        this.showSuccess = showSuccess;
    }

    public Integer getShowFail() {
        return showFail;
    }

    public void setShowFail(Integer showFail) {
        this.showFail = showFail;
    }

    public Integer getFail() {
        return fail;
    }

    public void setFail(Integer fail) {
        this.fail = fail;
    }
}
