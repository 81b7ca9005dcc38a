/*
 * Wraps one TaoBaoKeGoodDetailInfo under data, exposed through a single getter.
 */
package com.hjq.demo.entity;

public class TaoBaoKeTklInfo {

    private TaoBaoKeGoodDetailInfo data;

    public TaoBaoKeGoodDetailInfo getData() {
        return data;
    }
}
