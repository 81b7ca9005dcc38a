/*
 * Layout manager that only forwards its two constructors to CustomStableLinearLayoutManager and
 * adds no behaviour of its own. Orientation and reverse layout pass through unchanged.
 */
package com.hjq.demo.widget;

import android.content.Context;

import com.valmevik.ctccore.view.CustomStableLinearLayoutManager;

/**
 *    desc   : 数据刷新时不因下标越界而崩溃的 LinearLayoutManager（与任务模块的同一实现）
 */
public final class XLinearLayoutManager extends CustomStableLinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
