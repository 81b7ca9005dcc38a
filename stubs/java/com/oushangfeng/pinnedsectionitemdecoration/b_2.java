// Stand-in for PinnedSectionItemDecoration: b_2 is the name the callers use for
// PinnedHeaderItemDecoration, b_2.a_2 for its Builder and a() for create().
package com.oushangfeng.pinnedsectionitemdecoration;

public class b_2 extends PinnedHeaderItemDecoration {

    b_2(int pinnedType) {
        super(pinnedType);
    }

    public static class a_2 {

        private final int pinnedType;

        public a_2(int pinnedType) {
            this.pinnedType = pinnedType;
        }

        public b_2 a() {
            return new b_2(pinnedType);
        }
    }
}
