/*
 * Tells the greenrobot EventBus which methods of a fixed set of subscriber classes receive which
 * event types, so the bus can read handlers from a table instead of scanning each class. A static
 * initializer builds one SimpleSubscriberInfo per subscriber class and stores it through
 * addSubscriberInfo in a shared map, which is only read after that. When an object registers with
 * a bus that uses this index, the bus calls getSubscriberInfo with the object's class and resolves
 * each listed name and event type to a declared method. Every handler listed here is delivered on
 * the main thread, with default priority and no sticky replay.
 */
package com.jalviren.cashbook;

import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.event.AccountSwitchEvent;
import com.hjq.demo.other.event.AssetRecordUpdateEvent;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.CalendarTxUpdateEvent;
import com.hjq.demo.other.event.CalendarWzUpdateEvent;
import com.hjq.demo.other.event.CashbookBudgetChangeEvent;
import com.hjq.demo.other.event.CashbookDefaultEvent;
import com.hjq.demo.other.event.CashbookDeleteEvent;
import com.hjq.demo.other.event.CashbookTargetChangeEvent;
import com.hjq.demo.other.event.CashbookUpdateEvent;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryListHolder;
import com.hjq.demo.other.event.CategorySelectEvent;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.other.event.ClockItemUpdateEvent;
import com.hjq.demo.other.event.CountLabelHolder;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.DqbhMainSummaryUpdateEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.IntHolder;
import com.hjq.demo.other.event.AmountEvent;
import com.hjq.demo.other.event.KeyBoardInputEvent;
import com.hjq.demo.other.event.KeyboardStateEvent;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.other.event.MainIsWzEvent;
import com.hjq.demo.other.event.MainSettingUpdateEvent;
import com.hjq.demo.other.event.MainSummaryContentEvent;
import com.hjq.demo.other.event.MainVpCurrentItemEvent;
import com.hjq.demo.other.event.MainWzBottomEvent;
import com.hjq.demo.other.event.MainWzListEvent;
import com.hjq.demo.other.event.MainWzStatusEvent;
import com.hjq.demo.other.event.MemberDeleteEvent;
import com.hjq.demo.other.event.MessageUpdateEvent;
import com.hjq.demo.other.event.NetworkChangeEvent;
import com.hjq.demo.other.event.RecordAddEvent;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.other.event.RemindUpdateEvent;
import com.hjq.demo.other.event.SettingBrushUpdateEvent;
import com.hjq.demo.other.event.SectionItemHolderEvent;
import com.hjq.demo.other.event.ShowGuideEvent;
import com.hjq.demo.other.event.SplashEvent;
import com.hjq.demo.other.event.SyncFinishEvent;
import com.hjq.demo.other.event.TaoBaoKeOrderFilterUpdateEvent;
import com.hjq.demo.other.event.TaoBaoKeSearchEvent;
import com.hjq.demo.other.event.UserInfoUpdateEvent;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.ui.activity.AccountBooksActivity;
import com.hjq.demo.ui.activity.AccountBooksEditActivity;
import com.hjq.demo.ui.activity.AccountBooksMemberActivity;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.AssetControlActivity;
import com.hjq.demo.ui.activity.AssetControlDetailActivity;
import com.hjq.demo.ui.activity.CalendarActivity;
import com.hjq.demo.ui.activity.CalendarCheckActivity;
import com.hjq.demo.ui.activity.CalendarCheckTxActivity;
import com.hjq.demo.ui.activity.CancellationStep1Activity;
import com.hjq.demo.ui.activity.CashbookBalanceListActivity;
import com.hjq.demo.ui.activity.ChartDetailPieBrushActivity;
import com.hjq.demo.ui.activity.ClockInActivity;
import com.hjq.demo.ui.activity.DebitListActivity;
import com.hjq.demo.ui.activity.DqbhBalanceActivity;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.DqbhMyTaskActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.KeepAccountBrushActivity;
import com.hjq.demo.ui.activity.KeepAccountsActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PersonalDataActivity;
import com.hjq.demo.ui.activity.PlatformListActivity;
import com.hjq.demo.ui.activity.RecordDetailActivity;
import com.hjq.demo.ui.activity.RecordDetailAllActivity;
import com.hjq.demo.ui.activity.RecordDetailAllBrushActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.demo.ui.activity.RecordDetailFromChartActivity;
import com.hjq.demo.ui.activity.RecordDetailSearchActivity;
import com.hjq.demo.ui.activity.RedEnvelopeBalanceActivity;
import com.hjq.demo.ui.activity.ServiceActivity;
import com.hjq.demo.ui.activity.SettingActivity;
import com.hjq.demo.ui.activity.SettingAssetActivity;
import com.hjq.demo.ui.activity.SettingCashbookActivity;
import com.hjq.demo.ui.activity.SettingCategoryBrushActivity;
import com.hjq.demo.ui.activity.SettingCategoryNormalChildActivity;
import com.hjq.demo.ui.activity.SettingRemindActivity;
import com.hjq.demo.ui.activity.VipActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.fragment.CategoryListFragment;
import com.hjq.demo.ui.fragment.DqbhTaskBeeListFragment;
import com.hjq.demo.ui.fragment.DqbhTaskCancelFragment;
import com.hjq.demo.ui.fragment.DqbhTaskListFragment;
import com.hjq.demo.ui.fragment.KeepAccountsFragment;
import com.hjq.demo.ui.fragment.MainFragment;
import com.hjq.demo.ui.fragment.MainWzFragment;
import com.hjq.demo.ui.fragment.MineFragment;
import com.hjq.demo.ui.fragment.ServiceFragment;
import com.hjq.demo.ui.fragment.SettingCategoryNormalFragment;
import com.hjq.demo.ui.fragment.StatisticalBrushFragment;
import com.hjq.demo.ui.fragment.StatisticalNormalFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeMineOrderFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeSearchFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {

	/**
	 * Keyed by the exact subscriber class. It is written only during class initialization, which
	 * the JVM finishes before any other thread can use the class, so lookups from any thread see
	 * the complete table.
	 */
	private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

	static {

		// Every entry has the same shape: the subscriber class, then true so the bus keeps walking
		// up to superclasses after this entry, then the handlers. Handlers declared in a base
		// class are still found, through the base class's own entry or by reflection. The
		// three-argument SubscriberMethodInfo leaves priority at 0 and sticky off, so an object
		// that registers after a post does not receive that post. CustomBgEvent is also listed for
		// AccountBooksActivity, MainWzFragment and MainFragment, so one post reaches every
		// registered instance of all four classes.
		addSubscriberInfo(new SimpleSubscriberInfo(AccountBooksEditActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
		}));

		// RecordUpdateEvent is the most shared type in this table, with twelve subscriber classes
		// including this one, CalendarActivity, MineFragment and both statistics fragments. A
		// single post therefore runs a handler in every live, registered instance of each of them.
		addSubscriberInfo(new SimpleSubscriberInfo(AssetControlDetailActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Delivery goes by event class, so one RedEnvelopeUpdateEvent post reaches this fragment,
		// ServiceFragment, StatisticalNormalFragment and ServiceActivity. One DqbhTaskUpdateEvent
		// post reaches nine classes, including this one.
		addSubscriberInfo(new SimpleSubscriberInfo(StatisticalBrushFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		// The handler name does not have to match the event class. Here onRecordAddEvent receives
		// SectionItemHolderEvent. Only the name and parameter pair must agree with the declared method.
		addSubscriberInfo(new SimpleSubscriberInfo(RecordDetailAllBrushActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordAddEvent", SectionItemHolderEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(TaoBaoKeMineOrderFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onTaoBaoKeOrderFilterUpdateEvent", TaoBaoKeOrderFilterUpdateEvent.class, ThreadMode.MAIN),
		}));

		// One handler only. Each listed name must match a method declared on this class that takes
		// exactly the listed event type.
		addSubscriberInfo(new SimpleSubscriberInfo(CashbookBalanceListActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
		}));

		// LoginEvent goes to this activity and to AccountBooksActivity. LoginActivity's
		// onLoginEvent is bound to AccountSwitchEvent instead, so a LoginEvent post does not reach
		// LoginActivity through this table.
		addSubscriberInfo(new SimpleSubscriberInfo(RecordDetailActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onRecordAddEvent", RecordAddEvent.class, ThreadMode.MAIN),
		}));

		// One WithdrawUpdateEvent post reaches this activity, DqbhMainActivity, WalletActivity and
		// DqbhBalanceActivity, but only those instances that are registered at the time of the
		// post.
		addSubscriberInfo(new SimpleSubscriberInfo(RedEnvelopeBalanceActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
		}));

		// VipUpdateEvent is also listed for HomeActivity and MineFragment, so a single post
		// refreshes all three when they are registered.
		addSubscriberInfo(new SimpleSubscriberInfo(VipActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onVipUpdateEvent", VipUpdateEvent.class, ThreadMode.MAIN),
		}));

		// ClockItemUpdateEvent has no other subscriber in this table.
		addSubscriberInfo(new SimpleSubscriberInfo(ClockInActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onClockItemUpdateEvent", ClockItemUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Five handlers, each bound to a different event type. LogoutEvent also reaches
		// SettingActivity, PersonalDataActivity and CancellationStep1Activity. With
		// ThreadMode.MAIN, a post from a background thread is queued to the main thread rather
		// than run inline, so the poster's following code may run before these handlers.
		addSubscriberInfo(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onShowGuideEvent", ShowGuideEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCashbookDefaultEvent", CashbookDefaultEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onSplashEvent", SplashEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onVipUpdateEvent", VipUpdateEvent.class, ThreadMode.MAIN),
		}));

		// AssetUpdateEvent is listed for this activity, SettingAssetActivity, MineFragment and
		// AssetControlActivity.
		addSubscriberInfo(new SimpleSubscriberInfo(AssertListActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
		}));

		// This activity pairs record updates with CalendarWzUpdateEvent. CalendarCheckTxActivity
		// takes CalendarTxUpdateEvent instead, so a Wz update does not reach the Tx screen through
		// this table.
		addSubscriberInfo(new SimpleSubscriberInfo(CalendarCheckActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCalendarWzUpdateEvent", CalendarWzUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Record updates only. The bus looks this up by the exact class key, so a subclass gets
		// its own lookup first.
		addSubscriberInfo(new SimpleSubscriberInfo(ChartDetailPieBrushActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(SettingAssetActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
		}));

		// SettingBrushUpdateEvent has no other subscriber in this table.
		addSubscriberInfo(new SimpleSubscriberInfo(KeepAccountBrushActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onSettingBrushUpdateEvent", SettingBrushUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Same single record-update handler as several other classes, all triggered by the same
		// post.
		addSubscriberInfo(new SimpleSubscriberInfo(CalendarActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
		}));

		// The handler takes CategoryListHolder. If the activity's method is renamed or given
		// another parameter type, this entry must change with it. Otherwise registering the
		// activity fails, because the bus cannot find onCategoryResumeEvent(CategoryListHolder).
		addSubscriberInfo(new SimpleSubscriberInfo(SettingCategoryNormalChildActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onCategoryResumeEvent", CategoryListHolder.class, ThreadMode.MAIN),
		}));

		// Same two handlers as ServiceActivity. A post of either type reaches both when both are
		// registered.
		addSubscriberInfo(new SimpleSubscriberInfo(ServiceFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Seven handlers on distinct event types. onAssetEditEvent takes CountLabelHolder and
		// onAssertRecordUpdateEvent takes AssetRecordUpdateEvent, and both names are matched
		// exactly as spelled.
		addSubscriberInfo(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onUserInfoUpdateEvent", UserInfoUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onAssertRecordUpdateEvent", AssetRecordUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onAssetEditEvent", CountLabelHolder.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onVipUpdateEvent", VipUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageUpdateEvent", MessageUpdateEvent.class, ThreadMode.MAIN),
		}));

		// This is the largest list here, with twelve handlers. MainFragment shares
		// NetworkChangeEvent, RecordAddEvent, SyncFinishEvent and CustomBgEvent with it, so each
		// of those posts triggers both fragments when both are registered.
		addSubscriberInfo(new SimpleSubscriberInfo(MainWzFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onNetworkConnectEvent", NetworkChangeEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onRecordAddEvent", RecordAddEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMainSettingUpdateEvent", MainSettingUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMainIsWzEvent", MainIsWzEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMainVpCurrentItemEvent", MainVpCurrentItemEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMainWzStatusEvent", MainWzStatusEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMainWzListEvent", MainWzListEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMainWzBottomEvent", MainWzBottomEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onMainSummaryContentEvent", MainSummaryContentEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCashbookTargetChangeEvent", CashbookTargetChangeEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onSyncFinishEvent", SyncFinishEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
		}));

		// Record updates only, like the other record-detail screens except DebitListActivity.
		addSubscriberInfo(new SimpleSubscriberInfo(RecordDetailSearchActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(TaoBaoKeSearchFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onTaoBaoKeSearchEvent", TaoBaoKeSearchEvent.class, ThreadMode.MAIN),
		}));

		// This activity listens for both asset and record updates, so an edit that posts both
		// events runs two separate handlers here.
		addSubscriberInfo(new SimpleSubscriberInfo(AssetControlActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
		}));

		// CategoryUpdateEvent and CategoryAddEvent also go to CategoryListFragment and
		// SettingCategoryNormalFragment. KeepAccountsFragment receives CategoryUpdateEvent as
		// well.
		addSubscriberInfo(new SimpleSubscriberInfo(PlatformListActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onCategoryUpdateEvent", CategoryUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCategoryAddEvent", CategoryAddEvent.class, ThreadMode.MAIN),
		}));

		// One of the nine DqbhTaskUpdateEvent subscribers.
		addSubscriberInfo(new SimpleSubscriberInfo(DqbhTaskBeeListFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Three handlers. WithdrawUpdateEvent reaches it together with the wallet and balance
		// activities.
		addSubscriberInfo(new SimpleSubscriberInfo(DqbhMainActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onDqbhMainSummaryUpdateEvent", DqbhMainSummaryUpdateEvent.class, ThreadMode.MAIN),
		}));

		// One of the four LogoutEvent subscribers.
		addSubscriberInfo(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(PersonalDataActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
		}));

		// Shares CategoryListHolder with the two other category settings classes.
		addSubscriberInfo(new SimpleSubscriberInfo(SettingCategoryBrushActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onCategoryResumeEvent", CategoryListHolder.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(WalletActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(DqbhTaskCancelFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(AccountBooksMemberActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMemberDeleteEvent", MemberDeleteEvent.class, ThreadMode.MAIN),
		}));

		// The event type is EventBusHelper itself, so this handler runs when an EventBusHelper
		// object is posted as the event.
		addSubscriberInfo(new SimpleSubscriberInfo(EventBusHelper.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onEventBus", EventBusHelper.class, ThreadMode.MAIN),
		}));

		// Identical handler set to StatisticalBrushFragment. Both react to the same three posts.
		addSubscriberInfo(new SimpleSubscriberInfo(StatisticalNormalFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		// IntHolder is also bound in AccountBooksActivity, there as onCashbookRefreshEvent, so one
		// IntHolder post runs both handlers. CashbookDeleteEvent is shared the same way.
		addSubscriberInfo(new SimpleSubscriberInfo(SettingCashbookActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onCashbookUpdateEvent", IntHolder.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCashbookDeleteEvent", CashbookDeleteEvent.class, ThreadMode.MAIN),
		}));

		// RemindUpdateEvent has no other subscriber in this table.
		addSubscriberInfo(new SimpleSubscriberInfo(SettingRemindActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRemindUpdateEvent", RemindUpdateEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(ServiceActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(RecordDetailChartActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
		}));

		// This is the Tx counterpart of CalendarCheckActivity. Record updates reach both, but
		// calendar updates are split by event type.
		addSubscriberInfo(new SimpleSubscriberInfo(CalendarCheckTxActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCalendarTxUpdateEvent", CalendarTxUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Shares both category events with PlatformListActivity and SettingCategoryNormalFragment.
		addSubscriberInfo(new SimpleSubscriberInfo(CategoryListFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onCategoryUpdateEvent", CategoryUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCategoryAddEvent", CategoryAddEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(RecordDetailFromChartActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordAddEvent", RecordAddEvent.class, ThreadMode.MAIN),
		}));

		// Four handlers. LoginEvent is shared with RecordDetailActivity, and IntHolder and
		// CashbookDeleteEvent are shared with SettingCashbookActivity.
		addSubscriberInfo(new SimpleSubscriberInfo(AccountBooksActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCashbookRefreshEvent", IntHolder.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCashbookDeleteEvent", CashbookDeleteEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(RecordDetailAllActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordAddEvent", RecordAddEvent.class, ThreadMode.MAIN),
		}));

		// CashbookBudgetChangeEvent has no other subscriber in this table. The other four types
		// are shared with MainWzFragment.
		addSubscriberInfo(new SimpleSubscriberInfo(MainFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onNetworkConnectEvent", NetworkChangeEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCashbookBudgetChangeEvent", CashbookBudgetChangeEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onRecordAddEvent", RecordAddEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onSyncFinishEvent", SyncFinishEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(DqbhMyTaskActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		// The handler is named onLoginEvent, but it receives AccountSwitchEvent, not LoginEvent.
		addSubscriberInfo(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onLoginEvent", AccountSwitchEvent.class, ThreadMode.MAIN),
		}));

		addSubscriberInfo(new SimpleSubscriberInfo(DqbhTaskListFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Three handlers. The first two are shared with the category list classes, and
		// CategoryListHolder is shared with the two category settings activities.
		addSubscriberInfo(new SimpleSubscriberInfo(SettingCategoryNormalFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onCategoryUpdateEvent", CategoryUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCategoryAddEvent", CategoryAddEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCategoryResumeEvent", CategoryListHolder.class, ThreadMode.MAIN),
		}));

		// One of the four LogoutEvent subscribers.
		addSubscriberInfo(new SimpleSubscriberInfo(CancellationStep1Activity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
		}));

		// The name onEventBus is also used by EventBusHelper, but this one takes
		// AmountEvent. Lookup is per class, so the two entries do not clash.
		addSubscriberInfo(new SimpleSubscriberInfo(KeepAccountsActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onEventBus", AmountEvent.class, ThreadMode.MAIN),
		}));

		// One of the four WithdrawUpdateEvent subscribers.
		addSubscriberInfo(new SimpleSubscriberInfo(DqbhBalanceActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
		}));

		// Five handlers. cashbookUpdateEvent has no on prefix, and that works because the bus
		// looks the method up by the literal name. KeyboardStateEvent and KeyBoardInputEvent are
		// separate classes, so each needs its own entry. CashbookUpdateEvent has no other
		// subscriber here.
		addSubscriberInfo(new SimpleSubscriberInfo(KeepAccountsFragment.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onKeyboardShowEvent", KeyboardStateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onEventBus", KeyBoardInputEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("cashbookUpdateEvent", CashbookUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCategoryUpdateEvent", CategoryUpdateEvent.class, ThreadMode.MAIN),
				new SubscriberMethodInfo("onCategoryEventBus", CategorySelectEvent.class, ThreadMode.MAIN),
		}));

		// The handler is bound to RecordChangedEvent, so RecordUpdateEvent posts do not reach this
		// activity through this table.
		addSubscriberInfo(new SimpleSubscriberInfo(DebitListActivity.class, true, new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRecordUpdateEvent", RecordChangedEvent.class, ThreadMode.MAIN),
		}));

	}

	/**
	 * Uses the class reported by the info object as the key. HashMap.put replaces any existing
	 * value, so a second entry for the same class would silently drop the first entry's handlers.
	 * No class above is registered twice.
	 */
	private static void addSubscriberInfo(SubscriberInfo subscriberInfo) {
		subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
	}

	@Override
	public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
		// The lookup matches the exact class, so a subclass of a listed class finds nothing for
		// its own class here.
		SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
		if (info != null) {
			return info;
		}
		else {
			// null means this class has no entry, and the bus then finds that class's handlers by
			// reflection instead.
			return null;
		}
	}
}
