/*
 * Holds an imgs string as one value, with no splitting done here.
 */
package com.hjq.demo.entity;

public class TaoBaoKePictureInfo {

    private String imgs;

    public String getImgs() {
        return imgs;
    }
}
