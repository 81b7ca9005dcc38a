/*
 * Binds CategoryItem rows into a draggable list. Each row shows an icon picture, a text label in
 * place of the icon, or neither; a plain or parent-prefixed name; a highlight colour for one
 * selected row; and either a drag handle or a favourite toggle. Selection, drag, display and edit
 * flags live on the adapter and are read at bind time. setShowDrag and setSelectedPosition refresh
 * rows themselves, while setEditMode and setDisplayMode only store the flag, so the caller must
 * trigger a refresh for visible rows to change. setNewData clears the selection because positions
 * no longer point at the old rows.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.other.UserPrefs;

import java.util.List;

public class CategoryRightAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {

    /**
     * Holds the adapter position of the highlighted row; -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private boolean showDrag;
    /**
     * Read from UserPrefs once, when the adapter is built, so a later login change does not alter
     * this instance's favourite column. The name-prefix check in bindItem reads the login state
     * fresh on every bind.
     */
    private boolean showFavorite = UserPrefs.getInstance().isLogin();
    private int displayMode;
    private boolean editMode;

    /**
     * Also read once at construction. When true, the icon column is drawn even in edit mode.
     */
    private boolean hideImages = UserPrefs.getInstance().isPlatformIconShow();

    public CategoryRightAdapter(@Nullable List<CategoryItem> data) {
        super(R.layout.item_category_control_right, data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setShowDrag(boolean showDrag) {
        this.showDrag = showDrag;
        notifyDataSetChanged();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Both the old and the new positions are rebound, so the previous row loses its highlight
     * colour and the new row gains it.
     */
    public void setSelectedPosition(int selectedPosition) {
        int temp = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(temp);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void setNewData(@Nullable List<CategoryItem> data) {
        // Cleared before the new list is bound so that no row of the new data inherits the old
        // highlighted index.
        selectedPosition = -1;
        super.setNewData(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
        // The icon column is filled when not editing, or when hideImages is true. In edit mode
        // with hideImages false, both the picture and the text label are hidden.
        if (!editMode || hideImages) {
            if (item.getImgCode() != null) {
                // The code "bigCategory" shows the item name in the text label instead of a
                // picture. Any other code is looked up as a drawable name after lowercasing, so
                // "Abc" resolves drawable "abc". getIdentifier returns 0 when no drawable has that
                // name.
                if ("bigCategory".equals(item.getImgCode())) {
                    helper.setGone(R.id.iv_item_category_control_right_icon, false);
                    helper.setGone(R.id.tv_item_category_control_right_icon, true);
                    helper.setText(R.id.tv_item_category_control_right_icon, item.getName());
                } else {
                    helper.setGone(R.id.iv_item_category_control_right_icon,true);
                    helper.setGone(R.id.tv_item_category_control_right_icon,false);
                    helper.setImageResource(R.id.iv_item_category_control_right_icon, MyApplication.getAppContext().getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", MyApplication.getAppContext().getPackageName()));
                }
            } else {
                // A null image code falls back to the bigcategory drawable.
                helper.setGone(R.id.iv_item_category_control_right_icon, true);
                helper.setGone(R.id.tv_item_category_control_right_icon, false);
                helper.setImageResource(R.id.iv_item_category_control_right_icon, R.drawable.bigcategory);
            }
        } else {
            helper.setGone(R.id.iv_item_category_control_right_icon, false);
            helper.setGone(R.id.tv_item_category_control_right_icon, false);
        }


        // The name is prefixed with its parent only in display mode 0, while logged in and not
        // editing; parent "Food" and name "Lunch" give "Food-Lunch".
        if (displayMode == 0 && UserPrefs.getInstance().isLogin() && !editMode) {
            helper.setText(R.id.tv_item_category_control_right, item.getParentName() + "-" + item.getName());
        } else {
            helper.setText(R.id.tv_item_category_control_right, item.getName());
        }

        // The highlight is compared with the holder's current adapter position, so it follows the
        // stored index and not a particular item.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_item_category_control_right, MyApplication.getAppContext().getResources().getColor(R.color.color_FF6632));
        } else {
            helper.setTextColor(R.id.tv_item_category_control_right, MyApplication.getAppContext().getResources().getColor(R.color.textColorBlack));
        }

        // The drag handle wins over the favourite toggle. The favourite icon also needs
        // showFavorite and a true NetworkUtils.isConnected(); failing either hides both controls.
        if (showDrag) {
            helper.setVisible(R.id.iv_item_category_control_right, false);
            helper.setVisible(R.id.iv_item_category_control_right_drag, true);
        } else if (showFavorite) {
            if (NetworkUtils.isConnected()) {
                helper.setVisible(R.id.iv_item_category_control_right, true);
                helper.setVisible(R.id.iv_item_category_control_right_drag, false);

                // An isCommon value of 1 picks icon_cysc1; any other value picks icon_cysc2.
                if (item.getIsCommon() == 1) {
                    helper.setImageResource(R.id.iv_item_category_control_right, R.drawable.icon_cysc1);
                } else {
                    helper.setImageResource(R.id.iv_item_category_control_right, R.drawable.icon_cysc2);
                }

                // Registers the icon for the adapter's child-click callback, which is where the
                // host handles the favourite tap.
                helper.addOnClickListener(R.id.iv_item_category_control_right);
            } else {
                helper.setVisible(R.id.iv_item_category_control_right, false);
                helper.setVisible(R.id.iv_item_category_control_right_drag, false);
            }
        } else {
            helper.setVisible(R.id.iv_item_category_control_right, false);
            helper.setVisible(R.id.iv_item_category_control_right_drag, false);
        }
    }
}
