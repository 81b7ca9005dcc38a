// Stand-in for MagicIndicator: a_2 is a second name the callers use for CommonNavigatorAdapter.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

public abstract class a_2 extends a {
}
