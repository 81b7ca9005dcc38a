package com.qq.e.comm.util;

/**
 * Stand-in for the GDT (Tencent) ad SDK's state of a loaded video.
 */
public enum VideoAdValidity {
    VALID, OVERDUE, SHOWED, NONE_CACHE
}
