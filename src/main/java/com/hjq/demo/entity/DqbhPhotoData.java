/*
 * A mutable pair of image url and remark; lists of these fill taskSteps in DqbhTaskDetailData.
 */
package com.hjq.demo.entity;

public class DqbhPhotoData {

    private String imageUrl;
    private String remark;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
