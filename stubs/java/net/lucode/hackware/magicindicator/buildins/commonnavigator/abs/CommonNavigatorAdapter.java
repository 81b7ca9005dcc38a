// Stand-in for MagicIndicator (commonnavigator.abs.CommonNavigatorAdapter): gives a
// CommonNavigator its titles and its indicator. Callers override either the plain names or their
// letter names a(), a(Context, int) and a(Context); the plain ones fall back to the letter ones.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public int getCount() {
        return a();
    }

    public int a() {
        return 0;
    }

    public IPagerTitleView getTitleView(Context context, int index) {
        return a(context, index);
    }

    public IPagerTitleView a(Context context, int index) {
        return null;
    }

    public IPagerIndicator getIndicator(Context context) {
        return a(context);
    }

    public IPagerIndicator a(Context context) {
        return null;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
