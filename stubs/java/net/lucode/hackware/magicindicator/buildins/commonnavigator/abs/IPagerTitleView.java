// Stand-in for MagicIndicator (commonnavigator.abs.IPagerTitleView): one title of the navigator;
// told when it becomes (de)selected and, while the pager moves, how far it is left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
