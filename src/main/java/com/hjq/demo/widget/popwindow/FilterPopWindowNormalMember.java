/*
 * Shows a drop-down list of members that slides in from the top, highlights the members marked as
 * selected and reports the tapped one. memberList is used right after super(context), so the
 * constructor relies on the base popup having already called onCreateContentView. prepareMembers
 * refills the one shared members list, which the adapter reads directly, and adds an "all" row
 * with code "-1". updateSelection refreshes that list, rebuilds selectedCodes and stores the click
 * listener before redrawing the rows. A row click passes the tapped entry to that listener and
 * closes the popup.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class FilterPopWindowNormalMember extends BasePopupWindow {

    /**
     * Kept for inflating the empty view and for resolving the highlight colours in bindMember.
     */
    private Context context;
    private MaxHeightRecyclerView memberList;
    /**
     * The same list instance backs the adapter for the popup's whole life, so it is cleared and
     * refilled, never replaced.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    private MemberAdapter adapter;
    private ItemClickListener itemClickListener;
    /**
     * Comma-joined codes with a trailing comma, such as "5,9,", or "-1" when nothing is selected;
     * bindMember compares each row's code against it.
     */
    private String selectedCodes;

    public FilterPopWindowNormalMember(Context context, Activity activity, ArrayList<MemberEntity> members) {
        super(context);
        this.context = context;

        prepareMembers(members);

        memberList.setLayoutManager(new LinearLayoutManager(activity));
        // Bound to the field rather than to the constructor argument, so later refills by
        // prepareMembers show up after notifyDataSetChanged.
        adapter = new MemberAdapter(FilterPopWindowNormalMember.this.members);
        // Shown when the given list is empty, because in that case no "all" row is added and the
        // adapter has no rows.
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_text, null));
        memberList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list that includes the "all" row, so tapping row 0 delivers
                // the synthetic entry with code "-1".
                itemClickListener.onItemClick(FilterPopWindowNormalMember.this.members.get(position));
                dismiss();
            }
        });
    }

    /**
     * For example, 3 members give 4 rows, with "all" at index 0, while an empty input gives 0 rows
     * and leaves the empty view showing.
     */
    private void prepareMembers(ArrayList<MemberEntity> members) {
        this.members.clear();
        this.members.addAll(members);
        if (!this.members.isEmpty()) {
            MemberEntity all = new MemberEntity();
            all.setMemberName("全部");
            all.setMemberCode("-1");
            this.members.add(0, all);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.layout_tx_asset_filter);
        memberList = contentView.findViewById(R.id.recyclerView);
        return contentView;
    }

    /**
     * Selected codes are read from the argument, not from this.members, and the click listener is
     * only ever set here. For example, members 5 and 9 selected give "5,9,", and none selected
     * gives "-1", which highlights the "all" row.
     */
    public void updateSelection(ArrayList<MemberEntity> members, ItemClickListener itemClickListener) {
        prepareMembers(members);
        StringBuilder builder = new StringBuilder();
        for (MemberEntity member : members) {
            if (member.isSelect()) {
                builder.append(member.getMemberCode());
                builder.append(",");
            }
        }
        if (TextUtils.isEmpty(builder.toString())) {
            selectedCodes = "-1";
        } else {
            selectedCodes = builder.toString();
        }
        this.itemClickListener = itemClickListener;
        adapter.notifyDataSetChanged();
    }

    class MemberAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

        public MemberAdapter(@Nullable List<MemberEntity> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MemberEntity item) {
            bindMember(helper, item);
        }

        protected void bindMember(@NonNull BaseViewHolder holder, MemberEntity item) {
            holder.setText(R.id.tv_item_simple_list, item.getMemberName());
            // Wrapping both sides in commas matches whole codes only. With "15," the text becomes
            // ",15,," and contains ",15," but not ",5,", so code 5 stays grey.
            if (("," + selectedCodes + ",").contains("," + item.getMemberCode() + ",")) {
                holder.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(MemberEntity item);
    }
}
