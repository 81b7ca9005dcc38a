/*
 * Binds a mixed list of IGameListItem into one shared row layout that holds two containers,
 * showing the reward container for AwardItemBean and the activity container for Recharge, and
 * leaving other item types unchanged. Each bind sets the visibility, colours, margins and
 * listeners of every view it uses, so a recycled holder does not carry state over from the
 * previous item. Callers register two optional callbacks. The item-bound listener is read at bind
 * time, so it must be set before the row at position 1 is bound. The reward listener is read only
 * when the button is clicked.
 */
package com.valmevik.cattaskcore.h5game;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevik.cattaskcore.R;
import com.valmevik.cattaskcore.app.CTCTaskManager;
import com.valmevik.cattaskcore.util.DensityUtils;
import com.valmevik.cattaskcore.entity.AwardItemBean;
import com.valmevik.cattaskcore.entity.AwardrecordBean;
import com.valmevik.cattaskcore.entity.IGameListItem;
import com.valmevik.cattaskcore.entity.Recharge;
import com.valmevik.ctccore.adapter.BaseListAdapter;
import com.valmevik.ctccore.adapter.ListViewHolder;

import java.util.List;

/**
 * <p>描述：h5列表页 adapter</p>
 */
public class GameTaskDetailAdapter extends BaseListAdapter<IGameListItem, ListViewHolder> {

    /**
     * Looked up inside the click handler rather than captured at bind time, so setting or
     * replacing it later still affects rows that are already bound.
     */
    private OnRewardClickListener rewardClickListener;

    public GameTaskDetailAdapter(List<IGameListItem> data) {
        super(R.layout.ctc_item_list_game_task_detail, data);
    }

    /**
     * Called with the whole row view when the first data row is bound, and stays null until a
     * caller sets it.
     */
    private OnItemBoundListener itemBoundListener;

    public void setOnItemBoundListener(OnItemBoundListener itemBoundListener) {
        this.itemBoundListener = itemBoundListener;
    }

    /**
     * Chooses the branch by runtime type, and each branch hides the other container, because a
     * reused holder may last have shown the other kind of item.
     */
    @Override
    protected void bindItem(ListViewHolder helper, IGameListItem item) {

        final View vItemActivityContainer = helper.getView(R.id.vItemActivityContainer);
        final View vItemContainer = helper.getView(R.id.vItemContainer);

        View vContainer = helper.getView(R.id.vContainer);
        // The existing comment puts the first data row at position 1, which implies one leading
        // row before the data. The last-row checks below compare against getData().size() for the
        // same reason: with 3 items at positions 1, 2 and 3, the last one is at 3, which equals
        // the size.
        int position = helper.getLayoutPosition();
        // 第一条数据的位置pos=1
        if (position == 1 && itemBoundListener != null) {
            itemBoundListener.onItemBound(helper.itemView);
        }

        // 区分item 数据类型。不同处理
        if (item instanceof AwardItemBean) {

            // 奖励item设置显示隐藏
            vItemActivityContainer.setVisibility(View.GONE);
            vItemContainer.setVisibility(View.VISIBLE);

            final AwardItemBean awardItem = (AwardItemBean)item;

            helper.setText(R.id.vRewardEvent, awardItem.getEvent());
            helper.setText(R.id.vBtnReward, awardItem.getProgress());
            helper.setText(R.id.vRewardMoney, buildSmallSizeText("+" + awardItem.getMoney() + awardItem.getUnit()));

            TextView vListItemNum1 = (TextView)helper.getView(R.id.vListItemNum1);
            TextView vRewardMoney = (TextView)helper.getView(R.id.vRewardMoney);
            ImageView vTaskGrade = (ImageView)helper.getView(R.id.vTaskGrade);
            TextView vRewardEvent = (TextView)helper.getView(R.id.vRewardEvent);
            TextView vBtnReward = (TextView)helper.getView(R.id.vBtnReward);
            TextView vGameSubsidy = (TextView)helper.getView(R.id.vGameSubsidy);
            TextView vGameSubsidyHigh = (TextView)helper.getView(R.id.vGameSubsidyHigh);
            View vBtnComplete = helper.getView(R.id.vBtnComplete);

            // 队列任务补贴状态显示
            if (!TextUtils.isEmpty(awardItem.getSubsidy()) && !"0.0".equals(awardItem.getSubsidy()) && !"0.00".equals(awardItem.getSubsidy()) && !"0".equals(awardItem.getSubsidy())) {
                vGameSubsidy.setVisibility(View.VISIBLE);
                vGameSubsidy.setText("补贴" + awardItem.getSubsidy() + awardItem.getUnit());
            } else {
                vGameSubsidy.setVisibility(View.GONE);
            }

            // 队列任务高额补助显示
            if (!TextUtils.isEmpty(awardItem.getSubsidyHight()) && !"0.0".equals(awardItem.getSubsidyHight()) && !"0.00".equals(awardItem.getSubsidyHight()) && !"0".equals(awardItem.getSubsidyHight())) {
                vGameSubsidyHigh.setVisibility(View.VISIBLE);
                vGameSubsidyHigh.setText("补助" + awardItem.getSubsidyHight() + awardItem.getUnit());
            } else {
                vGameSubsidyHigh.setVisibility(View.GONE);
            }

            // Passes 0 when getProgressType() is true and 1 when it is false, so the listener
            // receives a claim-or-view flag rather than a list position.
            vBtnReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardClickListener != null) {
                        // getProgressType false(可以领取）返回1；true（不可领取）返回0
                        // 领取还是查看
                        rewardClickListener.onRewardClick(awardItem.getProgressType() ? 0 : 1);
                    }
                }
            });

            // The global show-app-list flag decides whether the grade badge appears at all. Grade
            // 1 and grade 2 map to their drawables, and any other grade clears the image so that a
            // recycled icon is not left behind.
            if (CTCTaskManager.INSTANCE.getShowAppList()) {
                if (vTaskGrade.getVisibility() != View.VISIBLE) {
                    vTaskGrade.setVisibility(View.VISIBLE);
                }
                switch (awardItem.getTaskGrade()) {
                    // 1简单，2高额
                    case 1:
                        vTaskGrade.setImageResource(R.drawable.ctc_task_grade_simple);
                        break;
                    case 2:
                        vTaskGrade.setImageResource(R.drawable.ctc_task_grade_highaward);
                        break;
                    default:
                        vTaskGrade.setImageDrawable(null);
                        break;
                }
            } else {
                if (vTaskGrade.getVisibility() != View.GONE) {
                    vTaskGrade.setVisibility(View.GONE);
                }
            }

            // 可领取状态变化
            if (awardItem.getProgressType()) {
                vBtnComplete.setVisibility(View.VISIBLE);
                vBtnReward.setVisibility(View.GONE);
                vListItemNum1.setBackgroundResource(R.drawable.ctc_dr_dot_color_gray_radius_8dp);
                vRewardMoney.setTextColor(Color.parseColor("#FFB8B8B8"));
                vRewardEvent.setTextColor(Color.parseColor("#FFB8B8B8"));
                vTaskGrade.setAlpha(0.4f);
            } else {
                vBtnComplete.setVisibility(View.GONE);
                vBtnReward.setVisibility(View.VISIBLE);
                vListItemNum1.setBackgroundResource(R.drawable.ctc_dr_dot_color_red_radius_8dp);
                vRewardMoney.setTextColor(Color.parseColor("#FFFF4B4B"));
                vRewardEvent.setTextColor(Color.parseColor("#FF666666"));
                vTaskGrade.setAlpha(1f);
            }
            // Concatenating with an empty string turns the numeric value into text, so the int
            // overload of setText, which expects a resource id, is not called.
            vListItemNum1.setText(awardItem.getNum() + "");

            // 背景不用设置。最后一条的时候设置下边距
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vContainer.getLayoutParams();
            if (helper.getAdapterPosition() == getData().size()) {
                params.bottomMargin = DensityUtils.dpToPx(16.0F);
                vContainer.setLayoutParams(params);
            } else {
                params.bottomMargin = 0;
                vContainer.setLayoutParams(params);
            }

        } else if (item instanceof Recharge) {

            // 活动item 设置显示隐藏
            vItemActivityContainer.setVisibility(View.VISIBLE);
            vItemContainer.setVisibility(View.GONE);

            Recharge activity = (Recharge)item;

            helper.setText(R.id.vListItemTitle, activity.getAname());
            helper.setText(R.id.vListItemNum, activity.getOrderindex());
            final LinearLayout innerContainer = (LinearLayout)helper.getView(R.id.vGameListInnerContainer);
            final View expandable = helper.getView(R.id.vItemExpannable);
            final TextView expandText = (TextView)helper.getView(R.id.vvItemExpannableText);
            final ImageView arrow = (ImageView)helper.getView(R.id.vListItemArrow);
            ImageView vTaskGrade2 = (ImageView)helper.getView(R.id.vTaskGrade2);
            final View vActivityDivider = helper.getView(R.id.vActivityDivider);

            if (CTCTaskManager.INSTANCE.getShowAppList()) {
                if (vTaskGrade2.getVisibility() != View.VISIBLE) {
                    vTaskGrade2.setVisibility(View.VISIBLE);
                }
                // Writes grade 2 into the Recharge object itself before the switch, so only the
                // high-award case is reached here, and the bean keeps that value afterwards.
                activity.setTaskGrade(2);
                switch (activity.getTaskGrade()) {
                    // 1简单，2高额
                    case 1:
                        vTaskGrade2.setImageResource(R.drawable.ctc_task_grade_simple);
                        break;
                    case 2:
                        vTaskGrade2.setImageResource(R.drawable.ctc_task_grade_highaward);
                        break;
                    default:
                        vTaskGrade2.setImageDrawable(null);
                        break;
                }
            } else {
                if (vTaskGrade2.getVisibility() != View.GONE) {
                    vTaskGrade2.setVisibility(View.GONE);
                }
            }

            // Expanded or collapsed state lives only in the views' visibility, so binding resets
            // it to collapsed before a reused holder shows the new item.
            innerContainer.setVisibility(View.GONE);
            expandText.setText("展开");
            arrow.setRotation(0);
            vActivityDivider.setVisibility(View.GONE);
            expandable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (innerContainer.getVisibility() == View.VISIBLE) {

                        innerContainer.setVisibility(View.GONE);
                        expandText.setText("展开");
                        arrow.setRotation(0);
                        vActivityDivider.setVisibility(View.GONE);
                    } else {
                        innerContainer.setVisibility(View.VISIBLE);
                        expandText.setText("收起");
                        arrow.setRotation(180);
                        vActivityDivider.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Clears the rows added during a previous bind. Without this, a reused holder would
            // append this item's records after the old ones.
            innerContainer.removeAllViews();
            // A null or empty record list leaves the inner container empty, but the expand control
            // still toggles it.
            if (activity.getAwardrecord() != null && activity.getAwardrecord().size() > 0) {
                int size = activity.getAwardrecord().size();
                for (int i = 0; i < size; i++) {
                    AwardrecordBean bean = activity.getAwardrecord().get(i);

                    // Inflating with a null parent means the layout's root layout parameters are
                    // dropped, and addView then gives the row default LinearLayout parameters.
                    View innerItem = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.ctc_layout_game_list_item_inner, null);
                    TextView vListItemNum = innerItem.findViewById(R.id.vListItemNum);
                    TextView vListItemTitle = innerItem.findViewById(R.id.vListItemTitle);
                    TextView vListItemAward = innerItem.findViewById(R.id.vListItemAward);
                    vListItemTitle.setText(bean.getMerid());
                    // Appends the unit only when both parts are present and the money text does
                    // not already contain it. For example, money "5" with unit "元" shows "5元",
                    // money "5元" is shown unchanged, and a null unit shows the money alone.
                    if (bean.getMoney() == null || bean.getUnit() == null || bean.getMoney().contains(bean.getUnit())) {
                        vListItemAward.setText(bean.getMoney());
                    } else {
                        vListItemAward.setText(bean.getMoney() + bean.getUnit());
                    }

                    // The first three records, at indexes 0 to 2, show rank images with empty
                    // text. From index 3 onward, a grey dot shows the record's own rank string
                    // instead of a value computed from the index.
                    if (i == 0) {
                        vListItemNum.setBackgroundResource(R.drawable.cat_icon_game_list_inner_1);
                        vListItemNum.setText("");
                    } else if (i == 1) {
                        vListItemNum.setBackgroundResource(R.drawable.cat_icon_game_list_inner_2);
                        vListItemNum.setText("");
                    } else if (i == 2) {
                        vListItemNum.setBackgroundResource(R.drawable.cat_icon_game_list_inner_3);
                        vListItemNum.setText("");
                    } else {
                        vListItemNum.setBackgroundResource(R.drawable.ctc_dr_dot_cicle_color_gray_radius_7dp);
                        vListItemNum.setText(bean.getArank());
                    }
                    innerContainer.addView(innerItem);
                }
            }

            // 最后一条的时候设置下边距
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vContainer.getLayoutParams();
            // Clears the container background for activity rows. The reward branch leaves it
            // untouched.
            vContainer.setBackground(null);
            if (helper.getAdapterPosition() == getData().size()) {
                params.bottomMargin = DensityUtils.dpToPx(16.0F);
                vContainer.setLayoutParams(params);
            } else {
                params.bottomMargin = 0;
                vContainer.setLayoutParams(params);
            }

        }
    }

    /**
     * Shrinks only the first character to 80% of the text size. Callers pass text beginning with
     * "+", so the string is never shorter than the span's end index of 1, which setSpan requires.
     */
    private SpannableString buildSmallSizeText(String text) {
        final SpannableString sp = new SpannableString(text);
        sp.setSpan(new RelativeSizeSpan(0.8f), 0, 1, 10);
        return sp;
    }

    /**
     * Can be called at any time, because the click handler reads the field when the click happens.
     */
    public void setOnRewardClickListener(OnRewardClickListener listener) {
        this.rewardClickListener = listener;
    }

    /**
     * Receives the root view of the row bound at layout position 1, each time that row is bound.
     */
    public interface OnItemBoundListener {
        void onItemBound(View view);
    }

    /**
     * The int argument is 0 or 1, derived from the award's progress type as computed in the click
     * handler.
     */
    public interface OnRewardClickListener {
        void onRewardClick(int position);
    }
}
