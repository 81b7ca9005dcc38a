/*
 * Describes one link with an icon URL, a name, an integer type and a target URL. The fields are
 * read-only and can only be filled reflectively.
 */
package com.hjq.demo.entity;

public class LinkData {

    private String iconUrl;
    private String name;
    private int type;
    private String url;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
