package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's download progress of one task.
 */
public class Progress {

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public long currentSize;
    public long totalSize = -1;
    public float fraction;
    public Throwable exception;
}
