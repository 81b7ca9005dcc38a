/*
 * Holds a single member type string, stored by its only setter.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMineFavoritesFootprintParams {

    private String memberType;

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
