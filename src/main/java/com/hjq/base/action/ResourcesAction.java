/*
 * Gives implementers getResources by asking their Context, so only getContext must be supplied.
 */
package com.hjq.base.action;

import android.content.Context;
import android.content.res.Resources;

/**
 * 通过上下文取资源
 */
public interface ResourcesAction {

    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }
}
