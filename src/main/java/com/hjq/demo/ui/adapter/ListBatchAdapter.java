/*
 * Binds a mixed list of bill, withdrawal and dated-header rows for a batch-selection screen,
 * choosing each row's layout from its view type and filling it in bindItem. convert hands every
 * row to bindItem, which switches on the holder's view type and casts the entity to ListHeader,
 * MainNormalSectionItem or ListContent. The icon preference is cached in showIcon at construction
 * and re-read only by refresh. Tapping a row's content view flips the item's selection flag and
 * asks for that one row to be rebound, so the check icon follows the flag. Section layout hooks
 * make rows of view type 0 span the full width.
 */
package com.hjq.demo.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.widget.MemberCountView;

import java.util.List;

/**
 * Raw BaseMultiItemQuickAdapter: each entity's getItemType picks the layout registered for it in
 * the constructor, and convert receives the entity as a plain Object.
 */
public class ListBatchAdapter extends BaseMultiItemQuickAdapter {
    /**
     * View-type ids; each must match a value returned by some entity's getItemType, or no layout
     * registered here will be chosen for it.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LEVEL0 = 1;
    public static final int TYPE_LEVEL1 = 2;
    public static final int TYPE_TX_SECTION = 3;
    public static final int TYPE_SECTION = 4;

    /**
     * Supplies resources, colours and the package name used to look up icon drawables by name.
     */
    private MyActivity activity;
    /**
     * 1：本/佣   2：支/收   3：未到账/已到账
     * */
    private int mode;
    /**
     * Snapshot of the platform-icon preference; rows read this field rather than the preference,
     * so a change is only seen after refresh.
     */
    private boolean showIcon;

    /**
     * The mode is fixed for the adapter's lifetime and only steers how header rows are labelled.
     */
    public ListBatchAdapter(MyActivity activity, List<MultiItemEntity> data, int mode) {
        super(data);
        this.showIcon = UserPrefs.getInstance().isPlatformIconShow();
        this.activity = activity;
        this.mode = mode;
        // Each addItemType call pairs a view type with the layout inflated for rows of that type;
        // the ids used in bindItem must exist in the matching layout.
        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_LEVEL0, R.layout.item_main_wz_level0);
        addItemType(TYPE_LEVEL1, R.layout.item_batch_wz_level1);
        addItemType(TYPE_TX_SECTION, R.layout.item_batch_tx_section);
        addItemType(TYPE_SECTION, R.layout.item_batch_section);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // The cast needs every list entry to implement MultiItemEntity, which the constructor's
        // list type ensures.
        bindItem(helper, (MultiItemEntity)item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes view type 0, the value of TYPE_HEADER, so header rows can be given the full span
        // when the RecyclerView uses a grid layout manager.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 0);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Holders built by this adapter are BaseViewHolder, so the cast holds; it routes the
        // platform callback into the overload below, which also applies the full-span rule.
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Repeats the full-span rule per attached holder, which covers staggered-grid layouts,
        // where span is set through each view's layout params.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, 0);
    }

    /**
     * Call after the icon preference changes: the flag is re-read first and then every visible row
     * is rebound with it.
     */
    public void refresh() {
        this.showIcon = UserPrefs.getInstance().isPlatformIconShow();
        this.notifyDataSetChanged();
    }

    /**
     * Flips the flag and rebinds only this row, so bindItem swaps the check icon. The position is
     * read at click time, so it stays right even if rows moved after binding.
     */
    private void toggleBillSelect(MainNormalSectionItem item, BaseViewHolder helper, View v) {
        item.setIsSelect(!item.getIsSelect());
        this.notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Same toggle as toggleBillSelect, used for withdrawal rows.
     */
    private void toggleWithdrawSelect(MainNormalSectionItem item, BaseViewHolder helper, View v) {
        item.setIsSelect(!item.getIsSelect());
        this.notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Same toggle again, used for plain bill section rows.
     */
    private void toggleSectionSelect(MainNormalSectionItem item, BaseViewHolder helper, View v) {
        item.setIsSelect(!item.getIsSelect());
        this.notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Holders are recycled, so each branch sets the visibility and text of every view it touches
     * in both cases; leaving one case out would show stale content from a row bound earlier.
     */
    protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity data) {
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:

                // Header rows must be ListHeader entities; any other class here throws
                // ClassCastException.
                ListHeader header = (ListHeader) data;

                //日期
                helper.setText(R.id.tv_item_list_header_date, header.getDate());

                // Only modes 1 to 3 set titles and amounts; any other mode sets just the date and
                // leaves the rest as the recycled holder had it.
                switch (mode) {
                    case 1:
                        {
                            //本金：
                            helper.setText(R.id.tv_item_list_header_first_title, "本金：");
                            //佣金：
                            helper.setText(R.id.tv_item_list_header_second_title, "佣金：");

                            //本金
                            helper.setText(R.id.tv_item_list_header_first, MoneyFormatter.format(header.getFirstValue()));
                            //佣金
                            helper.setText(R.id.tv_item_list_header_second, MoneyFormatter.format(header.getSecondValue()));

                            //不为0的时候才显示
                            if (DecimalUtils.compare(header.getFirstValue(), "0")==0) {
                                // With this helper, setGone(id, false) sets GONE and setGone(id,
                                // true) sets VISIBLE, so a zero amount removes both its title and
                                // its value from the layout.
                                helper.setGone(R.id.tv_item_list_header_first_title, false);
                                helper.setGone(R.id.tv_item_list_header_first, false);
                            } else {
                                helper.setGone(R.id.tv_item_list_header_first_title, true);
                                helper.setGone(R.id.tv_item_list_header_first, true);
                            }
                            // The second amount follows the same rule on its own, so one half of
                            // the header can show while the other is removed.
                            if (DecimalUtils.compare(header.getSecondValue(), "0")==0) {
                                helper.setGone(R.id.tv_item_list_header_second_title, false);
                                helper.setGone(R.id.tv_item_list_header_second, false);
                            } else {
                                helper.setGone(R.id.tv_item_list_header_second_title, true);
                                helper.setGone(R.id.tv_item_list_header_second, true);
                            }
                        }
                        break;
                    // Same layout and zero-hiding rules as mode 1; only the titles differ.
                    case 2:
                        {
                            //支出：
                            helper.setText(R.id.tv_item_list_header_first_title, "支出：");
                            //收入：
                            helper.setText(R.id.tv_item_list_header_second_title, "收入：");

                            //支出
                            helper.setText(R.id.tv_item_list_header_first, MoneyFormatter.format(header.getFirstValue()));
                            //收入
                            helper.setText(R.id.tv_item_list_header_second, MoneyFormatter.format(header.getSecondValue()));

                            //不为0的时候才显示
                            if (DecimalUtils.compare(header.getFirstValue(), "0")==0) {
                                helper.setGone(R.id.tv_item_list_header_first_title, false);
                                helper.setGone(R.id.tv_item_list_header_first, false);
                            } else {
                                helper.setGone(R.id.tv_item_list_header_first_title, true);
                                helper.setGone(R.id.tv_item_list_header_first, true);
                            }
                            if (DecimalUtils.compare(header.getSecondValue(), "0")==0) {
                                helper.setGone(R.id.tv_item_list_header_second_title, false);
                                helper.setGone(R.id.tv_item_list_header_second, false);
                            } else {
                                helper.setGone(R.id.tv_item_list_header_second_title, true);
                                helper.setGone(R.id.tv_item_list_header_second, true);
                            }
                        }
                        break;
                    // Visibility is decided before the amounts are written here, unlike modes 1
                    // and 2; the result is the same because the two steps touch different
                    // properties.
                    case 3:
                        {

                            //未到账：
                            helper.setText(R.id.tv_item_list_header_first_title, "未到账：");
                            //已到账：
                            helper.setText(R.id.tv_item_list_header_second_title, "已到账：");

                            //不为0的时候才显示
                            if (DecimalUtils.compare(header.getFirstValue(), "0")==0) {
                                helper.setGone(R.id.tv_item_list_header_first_title, false);
                                helper.setGone(R.id.tv_item_list_header_first, false);
                            } else {
                                helper.setGone(R.id.tv_item_list_header_first_title, true);
                                helper.setGone(R.id.tv_item_list_header_first, true);
                            }
                            if (DecimalUtils.compare(header.getSecondValue(), "0")==0) {
                                helper.setGone(R.id.tv_item_list_header_second_title, false);
                                helper.setGone(R.id.tv_item_list_header_second, false);
                            } else {
                                helper.setGone(R.id.tv_item_list_header_second_title, true);
                                helper.setGone(R.id.tv_item_list_header_second, true);
                            }

                            //未到账
                            helper.setText(R.id.tv_item_list_header_first, MoneyFormatter.format(header.getFirstValue()));
                            //已到账
                            helper.setText(R.id.tv_item_list_header_second, MoneyFormatter.format(header.getSecondValue()));
                        }
                        break;
                }

                break;
            case TYPE_LEVEL1:

                // Level-one rows carry the MainNormalSectionItem directly, while the section types
                // below unwrap it from a ListContent.
                final MainNormalSectionItem item1 = (MainNormalSectionItem) data;

                //显示本金，佣金
                helper.setGone(R.id.ll_item_batch_wz_principal, true);
                // Both amount blocks are always shown for this type; setting them on every bind
                // undoes any hiding left on a recycled view.
                helper.setGone(R.id.ll_item_batch_wz_commission, true);

                //下降
                helper.setText(R.id.tv_item_batch_brush_section_mat, "-"+ MoneyFormatter.format(item1.getPrincipal()));
                //上升
                helper.setText(R.id.tv_item_batch_brush_section_commission, "+"+ MoneyFormatter.format(item1.getCommission()));

                //是否有照片
                if (!TextUtils.isEmpty(item1.getImgUrls())) {
                    helper.setVisible(R.id.iv_item_batch_section_photo, true);
                } else {
                    helper.setGone(R.id.iv_item_batch_section_photo, false);
                }

                // The shop name is appended only when present, e.g. platform "A" with shop "B"
                // gives "A - B", and platform "A" with no shop stays "A".
                String platformName = item1.getPlatformName();
                if (!TextUtils.isEmpty(item1.getTaskShop())) {
                    platformName = platformName+" - "+item1.getTaskShop();
                }

                //是否显示图标
                if (showIcon) {
                    // The code "bigCategory" shows the platform name as a text badge; any other
                    // non-empty code is lowercased and looked up as a drawable by name, and
                    // getIdentifier returns 0 when no drawable has that name.
                    if (!TextUtils.isEmpty(item1.getImgCode())) {
                        if ("bigCategory".equals(item1.getImgCode())) {
                            helper.setGone(R.id.iv_item_batch_section_icon, false);
                            helper.setGone(R.id.tv_item_batch_section_icon, true);
                            helper.setText(R.id.tv_item_batch_section_icon, item1.getPlatformName());
                        } else {
                            helper.setGone(R.id.iv_item_batch_section_icon, true);
                            helper.setGone(R.id.tv_item_batch_section_icon, false);
                            int imageRes = activity.getResources().getIdentifier(item1.getImgCode().toLowerCase(), "drawable", activity.getPackageName());
                            helper.setImageResource(R.id.iv_item_batch_section_icon, imageRes);
                        }
                    } else {
                        // An empty image code falls back to the generic category drawable, with
                        // the text badge removed.
                        helper.setGone(R.id.iv_item_batch_section_icon, true);
                        helper.setGone(R.id.tv_item_batch_section_icon, false);
                        helper.setImageResource(R.id.iv_item_batch_section_icon, R.drawable.bigcategory);
                    }
                    helper.setVisible(R.id.iv_item_batch_section_icon_badge, true);
                    // The corner badge is picked from the task type by getBadgeRes, so every row
                    // in icon mode gets a badge, the default one for unknown types.
                    helper.setImageResource(R.id.iv_item_batch_section_icon_badge, getBadgeRes(item1.getTaskType()));
                } else {
                    // With icons turned off the image is still set, but the badge is made
                    // INVISIBLE, so it keeps its space and the row's alignment does not move.
                    if (!TextUtils.isEmpty(item1.getImgCode())) {
                        int imageRes = activity.getResources().getIdentifier(item1.getImgCode().toLowerCase(), "drawable", activity.getPackageName());
                        helper.setImageResource(R.id.iv_item_batch_section_icon, imageRes);
                    } else {
                        helper.setImageResource(R.id.iv_item_batch_section_icon, R.drawable.qt);
                    }
                    helper.setGone(R.id.iv_item_batch_section_icon, true);
                    helper.setGone(R.id.tv_item_batch_section_icon, false);
                    helper.setVisible(R.id.iv_item_batch_section_icon_badge, false);
                }

                helper.setText(R.id.tv_item_batch_section_content, platformName);

                //时间
                String time = TimeUtils.millis2String(item1.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(item1.getRemark())) {
                    time = time+"  备注："+item1.getRemark();
                } else if (!TextUtils.isEmpty(item1.getTaskAccountCode())) {
                    time = time+"  账号："+item1.getTaskAccountCode();
                }
                helper.setText(R.id.tv_item_batch_section_time, time);

                //本金状态
                if (item1.getIsClearPrincipal() == 0) {
                    //未还款
                    helper.setImageResource(R.id.iv_item_batch_brush_section_mat, R.drawable.icon_whk);
                } else {
                    //已还款
                    helper.setImageResource(R.id.iv_item_batch_brush_section_mat, R.drawable.icon_yhk);
                }
                //佣金状态
                if (item1.getIsClearCommission() == 0) {
                    //未还款
                    helper.setImageResource(R.id.iv_item_batch_brush_section_commission, R.drawable.icon_whk);
                } else {
                    //已还款
                    helper.setImageResource(R.id.iv_item_batch_brush_section_commission, R.drawable.icon_yhk);
                }

                //返款方式
                if (item1.getPaymentMethod() != null) {
                    helper.setGone(R.id.tv_item_batch_section_pay_method, true);
                    if (item1.getPaymentMethod() == 1) {
                        helper.setText(R.id.tv_item_batch_section_pay_method, "商返");
                    } else {
                        helper.setText(R.id.tv_item_batch_section_pay_method, "平返");
                    }
                } else {
                    helper.setGone(R.id.tv_item_batch_section_pay_method, false);
                }

                //到账状态
                if (item1.getReceived() != null) {
                    helper.setGone(R.id.tv_item_batch_section_received, true);
                    if (item1.getReceived() == 1) {
                        helper.setText(R.id.tv_item_batch_section_received, "已收");
                    } else {
                        helper.setText(R.id.tv_item_batch_section_received, "未收");
                    }
                } else {
                    helper.setGone(R.id.tv_item_batch_section_received, false);
                }

                //异常单据
                if (item1.getIsDoubt() == 1) {
                    helper.setGone(R.id.tv_item_batch_section_exception, true);
                } else {
                    helper.setGone(R.id.tv_item_batch_section_exception, false);
                }

                //taskClass为1时显示返款标记
                if (item1.getTaskClass() != null && item1.getTaskClass() == 1) {
                    helper.setGone(R.id.tv_item_batch_section_return, true);
                } else {
                    helper.setGone(R.id.tv_item_batch_section_return, false);
                }

                //是否是同步任务，是则显示已同步图标  1:是同步
                if (item1.getIsSyncTask() != null) {
                    if (item1.getIsSyncTask() == 1) {
                        helper.setVisible(R.id.iv_item_batch_section_sync, true);
                    } else {
                        helper.setGone(R.id.iv_item_batch_section_sync, false);
                    }
                } else {
                    helper.setGone(R.id.iv_item_batch_section_sync, false);
                }

                //判断是否被选中
                if (item1.getIsSelect()) {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz1);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz2);
                }

                //设置子布局监听

                helper.getView(R.id.content).setOnClickListener(v -> toggleBillSelect(item1, helper, v));

                break;
            case TYPE_TX_SECTION:
                // Withdrawal rows wrap their item in a ListContent; the cast fails for any other
                // entity class.
                final MainNormalSectionItem item2 = ((ListContent) data).getItem();

                // Same icon rules as level-one rows, but without a badge, and with icons turned
                // off both the image and the text label are removed entirely.
                if (this.showIcon) {
                    if (!TextUtils.isEmpty(item2.getImgCode())) {
                        if ("bigCategory".equals(item2.getImgCode())) {
                            helper.setGone(R.id.iv_item_batch_tx_section_icon, false);
                            helper.setGone(R.id.tv_item_batch_tx_section_icon, true);
                            helper.setText(R.id.tv_item_batch_tx_section_icon, item2.getPlatformName());
                        } else {
                            helper.setGone(R.id.iv_item_batch_tx_section_icon, true);
                            helper.setGone(R.id.tv_item_batch_tx_section_icon, false);
                            int imageRes = activity.getResources().getIdentifier(item2.getImgCode().toLowerCase(), "drawable", activity.getPackageName());
                            helper.setImageResource(R.id.iv_item_batch_tx_section_icon, imageRes);
                        }
                    } else {
                        helper.setGone(R.id.iv_item_batch_tx_section_icon, true);
                        helper.setGone(R.id.tv_item_batch_tx_section_icon, false);
                        helper.setImageResource(R.id.iv_item_batch_tx_section_icon, R.drawable.bigcategory);
                    }
                } else {
                    helper.setGone(R.id.iv_item_batch_tx_section_icon, false);
                    helper.setGone(R.id.tv_item_batch_tx_section_icon, false);
                }

                // The platform name is masked as "****" unless the transfer-platform preference
                // allows it, and the account code is appended when present, e.g. platform "X",
                // account "123" gives "X - 123", or "**** - 123" when masked.
                String txAccount = UserPrefs.getInstance().isTxPlatformShow() ?
                        item2.getPlatformName() : "****";
                if (!TextUtils.isEmpty(item2.getPlatformAccountCode())) {
                    txAccount = txAccount+" - ";
                    txAccount = txAccount+item2.getPlatformAccountCode();
                }

                helper.setText(R.id.tv_item_batch_tx_section_name, txAccount);


                //提现方式：   2：本金 3：佣金
                if (item2.getWithdrawType() != null) {
                    helper.setVisible(R.id.tv_item_batch_tx_section_type, true);
                    if (item2.getWithdrawType() == 2) {
                        //本金
                        helper.setText(R.id.tv_item_batch_tx_section_type, "本金");
                        helper.setTextColor(R.id.tv_item_batch_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                        helper.setBackgroundRes(R.id.tv_item_batch_tx_section_type, R.drawable.bg_rectangle_ff6632);
                    } else if (item2.getWithdrawType() == 3) {
                        //佣金
                        helper.setText(R.id.tv_item_batch_tx_section_type, "佣金");
                        helper.setTextColor(R.id.tv_item_batch_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                        helper.setBackgroundRes(R.id.tv_item_batch_tx_section_type, R.drawable.bg_rectangle_primary);
                    } else {
                        //本佣
                        helper.setText(R.id.tv_item_batch_tx_section_type, "本佣");
                        helper.setTextColor(R.id.tv_item_batch_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                        helper.setBackgroundRes(R.id.tv_item_batch_tx_section_type, R.drawable.bg_rectangle_ffae3b);
                    }
                } else {
                    helper.setVisible(R.id.tv_item_batch_tx_section_type, false);
                }

                //到账状态 1：未入账
                if (item2.getStatus() == 1) {
                    helper.setImageResource(R.id.iv_item_batch_tx_section_status, R.drawable.icon_whk);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_tx_section_status, R.drawable.icon_yhk);
                }

                // The withdrawal amount is shown without a sign, unlike the signed amounts on bill
                // rows.
                helper.setText(R.id.tv_item_batch_tx_section_amount, MoneyFormatter.format(item2.getAmount()));

                String txTime = TimeUtils.millis2String(item2.getEventDate(), "HH:mm");
                // Only a remark is appended to the time here; withdrawal rows have no account-code
                // fallback.
                if (!TextUtils.isEmpty(item2.getRemark())) {
                    txTime = txTime+"  备注："+item2.getRemark();
                }
                helper.setText(R.id.tv_item_batch_tx_section_time, txTime);

                // The target-account line is set to an empty string rather than hidden, so a
                // recycled holder never keeps an earlier row's target.
                if (!TextUtils.isEmpty(item2.getAssetAccountName())) {
                    helper.setText(R.id.tv_item_batch_tx_section_bank, "提现到"+item2.getAssetAccountName());
                } else {
                    helper.setText(R.id.tv_item_batch_tx_section_bank, "");
                }

                //判断是否被选中
                if (item2.getIsSelect()) {
                    // The tx layout reuses the check-icon id of the bill layouts, so the same
                    // selection rule applies.
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz1);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz2);
                }

                //设置子布局监听

                helper.getView(R.id.content).setOnClickListener(v -> toggleWithdrawSelect(item2, helper, v));

                break;
            case TYPE_SECTION:
                // Plain bill rows use the category name where level-one rows use the platform
                // name.
                final MainNormalSectionItem item = ((ListContent) data).getItem();

                // The right-hand panel is always made visible for this type, so recycled state
                // cannot hide it.
                helper.setVisible(R.id.ll_item_batch_section_right, true);

                //图标
                if (!TextUtils.isEmpty(item.getImgCode())) {
                    // A "bigCategory" code shows the category name as a text badge; any other code
                    // is lowercased and resolved as a drawable by name.
                    if ("bigCategory".equals(item.getImgCode())) {
                        helper.setGone(R.id.iv_item_batch_section_icon, false);
                        helper.setGone(R.id.tv_item_batch_section_icon, true);
                        helper.setText(R.id.tv_item_batch_section_icon, item.getCategoryCodeName());
                    } else {
                        helper.setGone(R.id.iv_item_batch_section_icon, true);
                        helper.setGone(R.id.tv_item_batch_section_icon, false);
                        int imageRes = activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName());
                        helper.setImageResource(R.id.iv_item_batch_section_icon, imageRes);
                    }
                } else {
                    // With no image code the generic category drawable is shown and the text
                    // label removed.
                    helper.setGone(R.id.iv_item_batch_section_icon, true);
                    helper.setGone(R.id.tv_item_batch_section_icon, false);
                    helper.setImageResource(R.id.iv_item_batch_section_icon, R.drawable.bigcategory);
                }

                //周期记账
                if (item.getSource() != 2 && item.getIsCycle() != 1) {
                    helper.setGone(R.id.iv_item_batch_section_cycle, false);
                } else {
                    helper.setVisible(R.id.iv_item_batch_section_cycle, true);
                }

                //是否有照片
                if (!TextUtils.isEmpty(item.getImgUrls())) {
                    helper.setVisible(R.id.iv_item_batch_section_photo, true);
                } else {
                    helper.setGone(R.id.iv_item_batch_section_photo, false);
                }

                helper.setText(R.id.tv_item_batch_section_content, item.getCategoryCodeName());

                String time2 = TimeUtils.millis2String(item.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(item.getRemark())) {
                    time2 = time2+"  备注："+item.getRemark();
                }
                helper.setText(R.id.tv_item_batch_section_time, time2);

                // getCategoryType must not be null, since equals is called on it. Exactly "pay"
                // gives a 支 sign with a minus amount, and every other category type gives 收 with a
                // plus amount, e.g. "pay" and 12.5 show "-" followed by the formatted 12.5.
                if (item.getCategoryType().equals("pay")) {
                    helper.setText(R.id.tv_item_batch_section_money_sign, "支");
                    helper.setTextColor(R.id.tv_item_batch_section_money_sign, activity.getResources().getColor(R.color.color_FF6632));
                    helper.setBackgroundRes(R.id.tv_item_batch_section_money_sign, R.drawable.bg_circle_ff6632);
                    helper.setText(R.id.tv_item_batch_section_money, "-"+MoneyFormatter.format(item.getAmount()));
                } else {
                    helper.setText(R.id.tv_item_batch_section_money_sign, "收");
                    helper.setTextColor(R.id.tv_item_batch_section_money_sign, activity.getResources().getColor(R.color.colorPrimary));
                    helper.setBackgroundRes(R.id.tv_item_batch_section_money_sign, R.drawable.bg_circle_2994fd);
                    helper.setText(R.id.tv_item_batch_section_money, "+"+MoneyFormatter.format(item.getAmount()));
                }

                //被记账人
                helper.setVisible(R.id.mc_item_batch_section_member, true);
                // MemberCountView gets the member list when there is one; a null list passes the
                // string "SELF" instead.
                MemberCountView memberCountView = helper.getView(R.id.mc_item_batch_section_member);
                if (item.getMemberInfoList() != null) {
                    memberCountView.setItemCount(item.getMemberInfoList());
                } else {
                    memberCountView.setItemCount("SELF");
                }

                // Bill section rows never show the exception label, so it is cleared on every
                // bind.
                helper.setGone(R.id.tv_item_batch_section_exception, false);


                //是否是同步任务，是则显示已同步图标  1:是同步
                if (item.getIsSyncTask() != null) {
                    if (item.getIsSyncTask() == 1) {
                        helper.setVisible(R.id.iv_item_batch_section_sync, true);
                    } else {
                        helper.setGone(R.id.iv_item_batch_section_sync, false);
                    }
                } else {
                    helper.setGone(R.id.iv_item_batch_section_sync, false);
                }

                //判断是否被选中
                if (item.getIsSelect()) {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz1);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz2);
                }

                //设置子布局监听

                helper.getView(R.id.content).setOnClickListener(v -> toggleSectionSelect(item, helper, v));

                break;
        }
    }

    /**
     * Maps a task-type code to its corner-badge drawable by exact, case-sensitive match. The
     * literal is on the left of each equals, so a null type is safe and, like any code not listed,
     * gets the TB badge.
     */
    private int getBadgeRes(String type) {
        if ("TB".equals(type)) {
            return R.drawable.jiaobiao_tb;
        } else if ("PDD".equals(type)) {
            return R.drawable.jiaobiao_pdd;
        } else if ("JD".equals(type)) {
            return R.drawable.jiaobiao_jd;
        } else if ("ALBB".equals(type)) {
            return R.drawable.jiaobiao_albb;
        } else if ("DY".equals(type)) {
            return R.drawable.jiaobiao_dy;
        } else if ("MT".equals(type)) {
            return R.drawable.jiaobiao_mt;
        } else if ("ELM".equals(type)) {
            return R.drawable.jiaobiao_elm;
        } else if ("QT".equals(type)) {
            return R.drawable.jiaobiao_qt;
        } else {
            return R.drawable.jiaobiao_tb;
        }
    }

}
