// Stand-in for MagicIndicator: a is the name the callers use for CommonNavigatorAdapter, with
// a() = getCount, a(Context, int) = getTitleView and a(Context) = getIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class a extends CommonNavigatorAdapter {

    @Override
    public abstract int a();

    @Override
    public abstract d a(Context context, int index);

    @Override
    public abstract c a(Context context);
}
