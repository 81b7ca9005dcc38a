/*
 * Holds a single key string exposed through one read-only getter.
 */
package com.hjq.demo.entity;

public class QQInfo {

    private String qqKey;

    public String getQqKey() {
        return qqKey;
    }
}
