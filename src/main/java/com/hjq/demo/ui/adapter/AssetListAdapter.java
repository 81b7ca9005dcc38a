/*
 * Renders asset accounts grouped into sections. A header row gives the group title and its account
 * count, and each account row shows an icon, name, remark, rounded balance and an optional drag
 * handle. The hosting screen supplies an ItemTouchHelper and toggles drag mode; while drag mode is
 * on, touching a row's handle starts that row's drag.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.R;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.widget.section.AssertSection;

import java.util.List;

public class AssetListAdapter extends BaseSectionQuickAdapter {

    /**
     * Used to resolve icon drawables by name from this app's resources.
     */
    private Activity activity;
    private ItemTouchHelper itemTouchHelper;
    private boolean dragEnabled;

    public AssetListAdapter(List<AssertSection> data, Activity activity) {
        super(R.layout.item_account_list_section, R.layout.item_account_list_section_header, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        bindSection(holder, (AssertSection) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (AssertSection) item);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        // Rebinds every row so the drag handles appear or disappear at once.
        notifyDataSetChanged();
    }

    protected void bindHeader(BaseViewHolder holder, AssertSection item) {
        holder.setText(R.id.tv_item_account_list_section_header_type, item.header);
        holder.setText(R.id.tv_item_account_list_section_header_count, String.valueOf(item.getList().size()));
    }

    protected void bindSection(@NonNull BaseViewHolder holder, AssertSection item) {
        // The lowercased type code is used as a drawable name. getIdentifier returns 0 when no
        // such drawable exists.
        int identifier = this.activity.getResources().getIdentifier(item.t.getTypeCode().toLowerCase(), "drawable", this.activity.getPackageName());
        holder.setImageResource(R.id.iv_item_account_list_section_icon, identifier);
        // Only debit-card and credit-card accounts with a non-empty code get the code appended.
        // For example, name "Card" with code "1234" gives "Card  (1234)".
        if (!TextUtils.isEmpty(item.t.getCode())
                && (item.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
                || item.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
            holder.setText(R.id.tv_item_account_list_section_name, item.t.getName() + "  (" + item.t.getCode() + ")");
        } else {
            holder.setText(R.id.tv_item_account_list_section_name, item.t.getName());
        }
        holder.setText(R.id.tv_item_account_list_section_remark, item.t.getRemark());
        // An empty or null balance is treated as "0" before it is rounded to 2 places.
        holder.setText(R.id.tv_item_account_list_section_amount, DecimalUtils.round(TextUtils.isEmpty(item.t.getBalance()) ? "0" : item.t.getBalance(), 2));

        // The remark view is shown only when there is remark text, so an empty remark takes no
        // space.
        if (!TextUtils.isEmpty(item.t.getRemark())) {
            holder.setGone(R.id.tv_item_account_list_section_remark, true);
        } else {
            holder.setGone(R.id.tv_item_account_list_section_remark, false);
        }
        holder.setText(R.id.tv_item_account_list_section_remark, item.t.getRemark());

        if (dragEnabled) {
            holder.setGone(R.id.iv_item_asset_account_drag, true);
            // setItemTouchHelper must have been called before this runs. Returning false leaves
            // the touch event unconsumed.
            holder.getView(R.id.iv_item_asset_account_drag).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    itemTouchHelper.startDrag(holder);
                    return false;
                }
            });
        } else {
            holder.setGone(R.id.iv_item_asset_account_drag, false);
        }
    }
}
