// Stand-in for MagicIndicator: b is the name the callers use for FragmentContainerHelper, a for
// its handlePageSelected.
package net.lucode.hackware.magicindicator;

public class b extends FragmentContainerHelper {

    public b(MagicIndicator... magicIndicators) {
        super(magicIndicators);
    }

    public void a(int selectedIndex) {
        handlePageSelected(selectedIndex);
    }

    public void a(int selectedIndex, boolean smooth) {
        handlePageSelected(selectedIndex, smooth);
    }
}
