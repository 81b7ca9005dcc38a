/*
 * Binds a sectioned list of task accounts. Header rows show a section title, and item rows show an
 * account with edit, delete and drag controls. setEditMode flips a flag that decides which
 * controls each row shows, and each call rebinds every row. Dragging goes through an
 * ItemTouchHelper supplied from outside, which has to be set before edit mode is turned on because
 * the drag handle's touch listener calls it directly.
 */
package com.hjq.demo.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.widget.section.TaskAccountSection;

import java.util.List;

public class SettingTaskAccountAdapter extends BaseSectionQuickAdapter<TaskAccountSection, BaseViewHolder> {

    /**
     * Supplied by whoever owns the RecyclerView. Only the drag handle's touch listener reads it.
     */
    private ItemTouchHelper itemTouchHelper;
    private boolean editMode;

    public SettingTaskAccountAdapter(List<TaskAccountSection> data) {
        super(R.layout.item_setting_task_account_section, R.layout.item_setting_task_account_section_header, data);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        // A full rebind lets rows already on screen pick up the new control visibility at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TaskAccountSection item) {
        bindHeader(helper, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskAccountSection item) {
        bindItem(helper, item);
    }

    /**
     * 绑定小标题数据
     * @param helper BaseViewHolder实例
     * @param item 数据实体
     */
    protected void bindHeader(BaseViewHolder helper, TaskAccountSection item) {
        helper.setText(R.id.tv_item_setting_account_section_header_type, item.header);
    }

    /**
     * 绑定数据
     * @param helper BaseViewHolder
     * @param item 数据实体
     */
    protected void bindItem(@NonNull BaseViewHolder helper, TaskAccountSection item) {
        helper.setText(R.id.tv_item_setting_task_account_account, item.t.getAccount());
        // Registers both buttons as child-click targets, so the adapter's item-child click
        // listener handles edit and delete rather than this class.
        helper.addOnClickListener(R.id.iv_item_setting_task_account_edit);
        helper.addOnClickListener(R.id.iv_item_setting_task_account_delete);

        // The library's setGone shows a view for true and removes it for false. Edit mode
        // therefore shows only the drag handle, and normal mode shows only edit and delete.
        if (editMode) {
            helper.setGone(R.id.iv_item_setting_task_account_edit, false);
            helper.setGone(R.id.iv_item_setting_task_account_delete, false);
            helper.setGone(R.id.iv_item_setting_task_account_drag, true);

            helper.getView(R.id.iv_item_setting_task_account_drag).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the handle, including the first down event, starts the drag.
                    // Returning false leaves the event free for other handlers.
                    itemTouchHelper.startDrag(helper);
                    return false;
                }
            });
        } else {
            helper.setGone(R.id.iv_item_setting_task_account_edit, true);
            helper.setGone(R.id.iv_item_setting_task_account_delete, true);
            helper.setGone(R.id.iv_item_setting_task_account_drag, false);
        }
    }
}
