/*
 * Binds a one-day list of withdrawal records. Header rows carry a date with the not-yet-received
 * and received totals, and section rows show one record with its platform, type, status, amount,
 * time, remark and target account. Tapping the status toggles it, a long press offers the same
 * toggle in a popup, tapping the row opens the edit screen, and the swipe menu's button cancels
 * the record. Status changes go through saveItemRecord and cancellations through syncItemRecord.
 * Each writes to the server when online and logged in, then to the local database, and posts a
 * SectionItemHolderD event.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.SectionItemHolderD;
import com.hjq.demo.ui.activity.KeepAccountTxEditActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CalendarCheckTxDayAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Each item's type must be one of these two values, since only these layouts are registered
     * and bindItem handles only these cases.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SECTION = 3;
    private MyActivity activity;

    // 是否显示来源平台
    private boolean showAccountInfo = UserPrefs.getInstance().isPlatformIconShow();
    // 是否显示金额
    private boolean showAmount = UserPrefs.getInstance().isTxAmountShow();

    public CalendarCheckTxDayAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;

        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_SECTION, R.layout.item_calendar_tx_section);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        bindItem(holder, (MultiItemEntity) item);
    }

    /**
     * Both settings are cached in fields at construction. A changed preference therefore shows
     * only after this call re-reads both and redraws every row.
     */
    public void reloadSettings() {
        showAccountInfo = UserPrefs.getInstance().isPlatformIconShow();
        showAmount = UserPrefs.getInstance().isTxAmountShow();
        notifyDataSetChanged();
    }

    protected void bindItem(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                ListHeader header = (ListHeader) item;
                holder.setText(R.id.tv_item_list_header_date, header.getDate());

                holder.setText(R.id.tv_item_list_header_first_title, "未到账：");
                holder.setText(R.id.tv_item_list_header_second_title, "已到账：");

                // setGone with false hides the view, so each title and total is shown only when
                // its value is not zero. A total that compares equal to "0" hides both its title
                // and its value.
                holder.setGone(R.id.tv_item_list_header_first_title, 0 != DecimalUtils.compare(header.getFirstValue(), "0"));
                holder.setGone(R.id.tv_item_list_header_first, 0 != DecimalUtils.compare(header.getFirstValue(), "0"));

                holder.setGone(R.id.tv_item_list_header_second_title, 0 != DecimalUtils.compare(header.getSecondValue(), "0"));
                holder.setGone(R.id.tv_item_list_header_second, 0 != DecimalUtils.compare(header.getSecondValue(), "0"));

                // With amounts hidden, both totals show "****" even while they are visible.
                holder.setText(R.id.tv_item_list_header_first, showAmount ? MoneyFormatter.format(header.getFirstValue()) : "****");
                holder.setText(R.id.tv_item_list_header_second, showAmount ? MoneyFormatter.format(header.getSecondValue()) : "****");

                break;
            case TYPE_SECTION:
                // A section row's item must be a ListContent. Its MainNormalSectionItem is also
                // captured by the listeners below.
                MainNormalSectionItem item1 = ((ListContent) item).getItem();
                // There are three icon modes. imgCode "bigCategory" shows the platform name as
                // text, any other non-empty code loads the drawable named by the lowercased code,
                // and an empty code sets the bigcategory drawable. With platform info hidden, both
                // icon views are gone.
                if (showAccountInfo) {
                    if (!TextUtils.isEmpty(item1.getImgCode())) {
                        // 如果是大类的话，显示大类名称
                        if ("bigCategory".equals(item1.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, true);
                            holder.setText(R.id.tv_item_main_tx_section_icon, item1.getPlatformName());
                        } else {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                            int identifier = activity.getResources().getIdentifier(item1.getImgCode().toLowerCase(), "drawable", activity.getPackageName());
                            holder.setImageResource(R.id.iv_item_main_tx_section_icon, identifier);
                        }
                    } else {
                        holder.setImageResource(R.id.iv_item_main_tx_section_icon, R.drawable.bigcategory);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                    holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                }

                // isTxPlatformShow is read on every bind instead of being cached, so it takes
                // effect without reloadSettings. For example, platform "A" with account code "01"
                // shows "A - 01", or "**** - 01" when masked.
                holder.setText(R.id.tv_item_main_tx_section_name, !TextUtils.isEmpty(item1.getPlatformAccountCode()) ? (UserPrefs.getInstance().isTxPlatformShow() ? item1.getPlatformName() : "****") + " - " + item1.getPlatformAccountCode() : (UserPrefs.getInstance().isTxPlatformShow() ? item1.getPlatformName() : "****"));
                // Withdraw type 2 gets the principal label and type 3 the commission label. Any
                // other value gets the combined principal-and-commission label and colours.
                if (item1.getWithdrawType() == 2) {
                    holder.setText(R.id.tv_item_main_tx_section_type, "本金");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
                } else if (item1.getWithdrawType() == 3) {
                    holder.setText(R.id.tv_item_main_tx_section_type, "佣金");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_primary);
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_type, "本佣");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ffae3b);
                }
                // Status 1 means not yet received. Every other value is drawn as received.
                if (item1.getStatus() == 1) {
                    holder.setText(R.id.iv_item_main_tx_section_status, "未到账");
                    holder.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_orange);
                } else {
                    holder.setText(R.id.iv_item_main_tx_section_status, "已到账");
                    holder.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_blue);
                }
                holder.setText(R.id.tv_item_main_tx_section_amount, showAmount ? MoneyFormatter.format(item1.getAmount()) : "****");
                // The event date is in epoch milliseconds and is shown as hour and minute, with
                // the remark appended when present.
                String time = TimeUtils.millis2String(item1.getEventDate(), "HH:mm");
                holder.setText(R.id.tv_item_main_tx_section_time, !TextUtils.isEmpty(item1.getRemark()) ? time + "  备注：" + item1.getRemark() : time);

                if (!TextUtils.isEmpty(item1.getAssetAccountName())) {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + item1.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");
                }

                holder.getView(R.id.ll_item_main_tx_section_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status toggles between 1 and 2 in memory before saving. Any status
                        // other than 1 becomes 1.
                        if (item1.getStatus() == 1) {
                            item1.setStatus(2);
                        } else {
                            item1.setStatus(1);
                        }
                        saveItemRecord(activity, item1);
                    }
                });
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, KeepAccountTxEditActivity.class);
                        intent.putExtra("data", item1);
                        activity.startActivity(intent);
                    }
                });
                holder.getView(R.id.content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // An analytics event is logged before the status popup shows. Returning
                        // true consumes the long press, so no click follows.
                        UmengAnalytics.onEvent(activity, "10009");
                        showStatusPopup(activity, item1, holder.itemView);
                        return true;
                    }
                });

                // The swipe menu button cancels the record, not just the menu; see closeSwipeMenu.
                holder.getView(R.id.right).setOnClickListener(view -> closeSwipeMenu(holder, item1, view));
                break;
        }
    }

    /**
     * The menu closes at once. The record itself is removed only through syncItemRecord's database
     * write and posted event.
     */
    private void closeSwipeMenu(BaseViewHolder holder, MainNormalSectionItem item1, View view) {
        EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.es);
        easySwipeMenuLayout.closeMenu();
        syncItemRecord(item1);
    }

    /**
     * When b() is true, the user is logged in and the record has a server id, local changes run only after the server call
     * succeeds. Otherwise the record is marked unsynced (isSync 0) right away. A logged-in record
     * with a server id is passed to deleteOrHideRecord with 3, and any other record is deleted by
     * its local table id.
     */
    private void syncItemRecord(MainNormalSectionItem item1) {
        // The loading indicator is hidden on each path: after the server reply, after a failure,
        // or right after the local write.
        activity.showLoading();
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && item1.getId() != null) {
            // The call is bound to the activity's lifecycle, so the reply is dropped once the
            // activity is destroyed.
            WithdrawApi.cancelRecord(item1.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                public void handleSuccess(String data) {
                    // The record is marked synced because the server has accepted the
                    // cancellation. It then goes through the same type-3 local call as the offline
                    // path.
                    item1.setIsSync(1);
                    // 本地数据库记录本次删除的数据
                    CashbookDatabase.deleteOrHideRecord(item1, 3);
                    // 通过eventbus通知adapter更新数据
                    EventBus.getDefault().post(new SectionItemHolderD());

                    activity.hideLoading();
                }

                @Override
                public void onFailure(String s) {
                    // On failure nothing is written locally; only the server's message is shown.
                    activity.toast(s);
                    activity.hideLoading();
                }
            });
        } else {
            // 本地模式或未登录模式
            item1.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && item1.getId() != null) {
                CashbookDatabase.deleteOrHideRecord(item1, 3);
            } else {
                CashbookDatabase.deleteRecordByTableId(item1.getTableId());
            }
            EventBus.getDefault().post(new SectionItemHolderD());
            activity.hideLoading();
        }
    }

    /**
     * Builds a modal popup with one entry, anchored to the row and half the row's width. The
     * entry's label offers the status opposite to the current one.
     */
    private void showStatusPopup(MyActivity activity1, MainNormalSectionItem item, View view) {
        List<String> mPopList = new ArrayList<>();
        if (item.getStatus() == 1) {
            mPopList.add("状态修改为已到账");
        } else {
            mPopList.add("状态修改为未到账");
        }
        ListPopupWindow mPopWindow = new ListPopupWindow(activity1);
        mPopWindow.setAdapter(new ArrayAdapter<String>(activity1, android.R.layout.simple_list_item_1, mPopList));
        mPopWindow.setWidth(view.getWidth() / 2);
        mPopWindow.setBackgroundDrawable(activity1.getResources().getDrawable(R.drawable.bg_list_pop_item));
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnchorView(view);
        mPopWindow.setModal(true);
        mPopWindow.setOnItemClickListener((parent, view1, position, id) -> onStatusPopupSelected(item, activity1, mPopWindow, parent, view1, position, id));
        mPopWindow.show();
    }

    private void onStatusPopupSelected(MainNormalSectionItem item, MyActivity activity1, ListPopupWindow mPopWindow, AdapterView parent, View view1, int position, long id) {
        // Only entry 0 exists, so a pick always toggles the status. The save runs for any
        // position, and the popup is dismissed as soon as the save starts, without waiting for the
        // server.
        if (position == 0) {
            if (item.getStatus() == 1) {
                item.setStatus(2);
            } else {
                item.setStatus(1);
            }
        }
        saveItemRecord(activity1, item);
        mPopWindow.dismiss();
    }

    private void saveItemRecord(MyActivity activity, MainNormalSectionItem item) {
        // 更新数据
        item.setRecordType(3);
        item.setIsSelf(1);
        // When online and logged in, the server is updated first and the local copy only on
        // success. Otherwise the local database is written at once with isSync 0.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // Without a server id the record is not sent. The user is asked to retry and nothing
            // is saved.
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            // 记录修改数据到服务器
            WithdrawApi.deleteRecord(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object o) {
                    handleSuccess((MainNormalSectionItem) o);
                }

                public void handleSuccess(MainNormalSectionItem data) {
                    item.setIsSync(1);
                    item.setUserId(UserPrefs.getInstance().getUser().getId());
                    CashbookDatabase.syncRecord(item);
                    // The event carries the item, its day as an eight-character yyyyMMdd string,
                    // and its platform code.
                    EventBus.getDefault().post(new SectionItemHolderD(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                }

                @Override
                public void onFailure(String s) {
                    // On failure only a toast is shown, and no loading indicator is used on this
                    // path.
                    activity.toast(s);
                }
            });
        } else {
            // When logged in but offline, the record gets the user's id and goes through
            // syncRecord. When logged out, it keeps no user id and only its local table id is
            // refreshed.
            if (UserPrefs.getInstance().isLogin()) {
                item.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (UserPrefs.getInstance().isLogin()) {
                CashbookDatabase.syncRecord(item);
            } else {
                CashbookDatabase.refreshRecordTableId(item);
            }
            EventBus.getDefault().post(new SectionItemHolderD(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
        }
    }
}
