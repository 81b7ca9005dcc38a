/*
 * Holds an authorization url and a relation id, both as read-only strings.
 */
package com.hjq.demo.entity;

public class TaoBaoKeAuthUrlInfo {

    private String relationAuthUrl;
    private String relationId;

    public String getRelationAuthUrl() {
        return relationAuthUrl;
    }

    public String getRelationId() {
        return relationId;
    }
}
