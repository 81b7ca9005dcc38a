// Stand-in for PinnedSectionItemDecoration: b.a is one more name the callers use for the Builder
// of PinnedHeaderItemDecoration (see b_2.a_2).
package com.oushangfeng.pinnedsectionitemdecoration.b;

import com.oushangfeng.pinnedsectionitemdecoration.b_2;

public class a extends b_2.a_2 {

    public a(int pinnedType) {
        super(pinnedType);
    }
}
