package com.valmevik.cattaskcore.matisse.internal.entity;

/**
 * 选图的存放设置：是否放在公共目录、FileProvider 的 authority 与子目录名
 */
public class SelectionSpec {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SelectionSpec(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
