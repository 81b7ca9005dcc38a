/*
 * Lists task accounts in a drag-capable BaseQuickAdapter list. Each row shows the account name,
 * colored when the entry is marked selected. The row's edit, delete and drag icons are switched by
 * an edit-mode flag. setEditMode changes that flag and rebinds every row, and convert passes each
 * row to bindAccount.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.TaskAccountEntity;

import java.util.List;

/**
 *    desc   : 任务账号列表 adapter
 */
public class TaskAccountAdapter extends BaseItemDraggableAdapter<TaskAccountEntity, BaseViewHolder> {

    /**
     * Read on every bind. It is false until setEditMode is called.
     */
    private boolean editMode;

    public TaskAccountAdapter(@Nullable List<TaskAccountEntity> data) {
        super(R.layout.item_task_account_section, data);
    }

    /**
     * Rebinds all rows, because every row's icon visibility depends on this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskAccountEntity item) {
        bindAccount(helper, item);
    }

    /*
     * 绑定账号
     */
    protected void bindAccount(@NonNull BaseViewHolder helper, TaskAccountEntity item) {
        helper.setText(R.id.tv_item_task_account_name, item.getAccount());
        // The color follows each entity's own select flag. Changing the highlight therefore means
        // updating entities and then refreshing the list.
        if (item.isSelect()) {
            // 是被选中的,设置为主题色
            helper.setTextColor(R.id.tv_item_task_account_name, MyApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
        } else {
            // 没有被选中的，设置为原来的颜色
            helper.setTextColor(R.id.tv_item_task_account_name, MyApplication.getAppContext().getResources().getColor(R.color.textColorBlack));
        }
        // setGone with true hides a view and with false shows it. In edit mode the edit and delete
        // icons show and the drag handle is hidden; otherwise the reverse.
        if (editMode) {
            helper.setGone(R.id.iv_item_task_account_edit, false);
            helper.setGone(R.id.iv_item_task_account_delete, false);
            helper.setGone(R.id.iv_item_task_account_drag, true);
        } else {
            helper.setGone(R.id.iv_item_task_account_edit, true);
            helper.setGone(R.id.iv_item_task_account_delete, true);
            helper.setGone(R.id.iv_item_task_account_drag, false);
            // Child click listeners for the edit and delete icons are registered only in this
            // branch, for clicks handled by the adapter's item child click callback.
            helper.addOnClickListener(R.id.iv_item_task_account_edit);
            helper.addOnClickListener(R.id.iv_item_task_account_delete);
        }
    }
}
