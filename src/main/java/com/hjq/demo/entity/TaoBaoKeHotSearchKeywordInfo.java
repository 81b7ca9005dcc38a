/*
 * Holds one keywords string exposed through a read-only getter.
 */
package com.hjq.demo.entity;

public class TaoBaoKeHotSearchKeywordInfo {

    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
