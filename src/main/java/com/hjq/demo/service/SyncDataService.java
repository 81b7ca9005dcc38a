/*
 * Runs a full sync for the current user: it uploads unsynced local records, wipes the user's local
 * data, and then rebuilds it from the server. While the upload is pending, records are marked
 * isSync 2, and the response decides which rows are dropped and which are written back.
 * syncBaseData then restores assets, cashbooks, categories, members, task accounts and task types.
 * After that, syncHasRecordDates starts paged download chains for cash, task ranges and withdraw
 * ranges, which share the progress counters on this instance. The chain that brings completedCount
 * up to totalCount sets the sync-all preference, clears the busy flag on MyApplication and posts
 * SyncFinishedEvent. Any failure clears the flag and posts the event early.
 */
package com.hjq.demo.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AllDataItem;
import com.hjq.demo.entity.AllHasRecordDateItem;
import com.hjq.demo.entity.AllRecordBean;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.HasRecordDataItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.OfflineRecordApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.params.SyncOfflineParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.SyncFinishedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class SyncDataService extends IntentService {

    /**
     * Date ranges the server reports as holding task records, fetched in list order with taskIndex
     * as the position.
     */
    private ArrayList<HasRecordDataItem> taskDates = new ArrayList<>();
    /**
     * Date ranges holding withdraw records, consumed the same way through withdrawIndex.
     */
    private ArrayList<HasRecordDataItem> withdrawDates = new ArrayList<>();
    /**
     * taskTotal is the number of task ranges and taskDone how many have been fully paged;
     * taskIndex is advanced together with taskDone and points at the range being fetched.
     */
    private int taskTotal;
    private int taskDone;
    private int taskIndex;
    /**
     * Same counters for the withdraw ranges.
     */
    private int withdrawTotal;
    private int withdrawDone;
    private int withdrawIndex;
    /**
     * Completions needed before the sync finishes: one per task range, one per withdraw range and
     * one for cash.
     */
    private int totalCount;
    /**
     * Atomic because the callbacks of all three chains increment it and compare it with
     * totalCount.
     */
    private AtomicInteger completedCount = new AtomicInteger(0);
    /**
     * Paging cursors: each request passes the max id returned by the previous page of the same
     * kind. The task and withdraw cursors go back to 0 when their chain moves to the next date
     * range.
     */
    private Long maxCashRecordId = 0L;
    private Long maxTaskRecordId = 0L;
    private Long maxWithdrawRecordId = 0L;
    public static final String channelId = "SyncDataService";

    public SyncDataService() {
        super("SyncDataService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * On Android O and later, puts the service in the foreground with notification id 1 on a
     * low-importance channel.
     */
    private void showForegroundNotification() {
        NotificationManager manager = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // This busy flag is shared with RefreshSyncDataService, so only one of the two sync runs
        // proceeds at a time.
        if (MyApplication.isInitialized()) {
            EventBus.getDefault().post(new SyncFinishedEvent());
            return;
        }
        MyApplication.setInitialized(true);

        // Read once here; every row restored later is stamped with this id through the callbacks
        // that capture it.
        int userId = UserPrefs.getInstance().getUser().getId();

        List<MainNormalSectionItem> unsyncedRecords = CashbookDatabase.listUnsyncedRecords();
        if (!unsyncedRecords.isEmpty()) {
            SyncOfflineParams params = new SyncOfflineParams();
            List<MainNormalSectionItem> cashList = new ArrayList<>();
            List<MainNormalSectionItem> taskList = new ArrayList<>();
            List<MainNormalSectionItem> withdrawList = new ArrayList<>();
            for (MainNormalSectionItem it : unsyncedRecords) {
                if (it.getRecordType() == 1) {
                    taskList.add(it);
                } else if (it.getRecordType() == 3) {
                    withdrawList.add(it);
                } else if (it.getRecordType() == 2) {
                    cashList.add(it);
                }
                // isSync 2 marks a record as being uploaded, and it is saved before the request is
                // sent.
                it.setIsSync(2);
            }
            CashbookDatabase.saveRecords(unsyncedRecords);
            params.setCashRecordList(cashList);
            params.setTaskRecordList(taskList);
            params.setWithdrawRecordList(withdrawList);

            OfflineRecordApi.getSyncStatus(params).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object item) {
                    handleSyncStatuses((List<SyncStatus>) item);
                }

                // Every status whose offlineId matches is checked, and a rejected one resets the
                // record to isSync 0. A record with no status at all is still kept, with isSync 2
                // unchanged.
                public void handleSyncStatuses(List<SyncStatus> statues) {
                    List<MainNormalSectionItem> unSyncList = new ArrayList<>();
                    for (MainNormalSectionItem item : unsyncedRecords) {
                        boolean matched = false;
                        for (SyncStatus status : statues) {
                            if (item.getTableId().longValue() == status.getOfflineId()) {
                                matched = true;
                                if (status.isSuccess()) {
                                    // Accepted records are deleted here and replaced by the
                                    // server copies, while rejected ones are collected and saved
                                    // back as unsynced.
                                    CashbookDatabase.deleteRecord(item);
                                } else {
                                    item.setIsSync(0);
                                    unSyncList.add(item);
                                }
                            }
                        }
                        if (!matched) {
                            unSyncList.add(item);
                        }
                    }

                    CashbookDatabase.clearUserDataNow(userId);
                    // The clear above deleted the user's rows, so they are written back as new.
                    MyApplication.getDatabase().getMainNormalSectionItemDao().insertOrReplaceInTx(unSyncList);
                    // Downloading starts only after the local data has been cleared and the kept
                    // records put back.
                    syncBaseData(userId);
                }

                @Override
                public void onFailure(String message) {
                    // On upload failure, all records go back from 2 to 0, and nothing is cleared
                    // or downloaded.
                    for (MainNormalSectionItem item : unsyncedRecords) {
                        item.setIsSync(0);
                    }
                    CashbookDatabase.saveRecords(unsyncedRecords);

                    MyApplication.setInitialized(false);
                    EventBus.getDefault().post(new SyncFinishedEvent());
                }
            });
        } else {
            // With nothing to upload, local data is cleared and rebuilt straight away.
            CashbookDatabase.clearUserDataNow(userId);
            syncBaseData(userId);
        }
    }

    /**
     * Fetches the user's base data in one request, stamps each group with userId and saves it.
     * Record download starts only after all of this, through syncHasRecordDates.
     */
    private void syncBaseData(int userId) {
        OfflineRecordApi.getAllData().subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object item) {
                handleAllData((AllDataItem) item);
            }

            public void handleAllData(AllDataItem item) {
                UserPrefs.getInstance().setCurrentAssetId(item.getAsset().getId());

                // Accounts arrive grouped by type. Each account takes its group's code and name as
                // its parent type, and a group without a list is skipped.
                for (AssertListItem.AccountsBean bean : item.getAsset().getAccounts()) {
                    if (bean.getAccountList()!=null) {
                        for (AssertAccountItem its : bean.getAccountList()) {
                            its.setUserId(userId);
                            its.setParentTypeCode(bean.getCode());
                            its.setParentTypeName(bean.getName());
                        }
                        CashbookDatabase.saveAssetAccounts(bean.getAccountList());
                    }
                }

                if (item.getCashbook().getAppersList()!=null) {
                    for (AccountBookItem ite : item.getCashbook().getAppersList()) {
                        ite.setUserId(userId);
                        // Cashbooks and members are marked synced because they come from the
                        // server; the other groups keep whatever sync value they arrived with.
                        ite.setIsSync(1);
                    }
                    CashbookDatabase.saveCashbooks(item.getCashbook().getAppersList());
                }

                // An empty category list is skipped, and categories are saved asynchronously,
                // unlike the groups before them.
                if (item.getCategories()!=null && item.getCategories().size()!=0) {
                    for (CategoryItem catItem : item.getCategories()) {
                        catItem.setUserId(userId);
                    }
                    CashbookDatabase.saveCategoriesAsync(item.getCategories());
                }

                if (item.getMembers()!=null) {
                    for (MemberEntity mem : item.getMembers()) {
                        mem.setUserId(userId);
                        mem.setIsSync(1);
                    }
                    CashbookDatabase.saveMembers(item.getMembers());
                }

                if (item.getThirdAccounts()!=null) {
                    for (TaskAccountEntity ta : item.getThirdAccounts()) {
                        ta.setUserId(userId);
                    }
                    CashbookDatabase.saveTaskAccounts(item.getThirdAccounts());
                }

                if (item.getTaskTypes()!=null) {
                    for (TaskTypeEntity type : item.getTaskTypes()) {
                        type.setUserId(userId);
                    }
                    CashbookDatabase.saveTaskTypes(item.getTaskTypes());
                }

                syncHasRecordDates(userId);
            }

            @Override
            public void onFailure(String message) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishedEvent());
            }
        });
    }

    private void syncHasRecordDates(int userId) {
        OfflineRecordApi.getAllHasRecordDate().subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object item) {
                handleHasRecordDates((AllHasRecordDateItem) item);
            }

            public void handleHasRecordDates(AllHasRecordDateItem item) {
                // Example: 3 task ranges and 2 withdraw ranges give totalCount 6, which is one
                // cash completion plus one per range.
                totalCount = item.getTaskRecordEventDateVos().size() + item.getWithdrawEventDateVos().size() + 1;// Cash as well

                // The cash chain starts before the range lists are filled and does not read them;
                // each chain checks the shared count when it finishes.
                syncCashRecords(userId);

                taskTotal = item.getTaskRecordEventDateVos().size();
                taskDates.addAll(item.getTaskRecordEventDateVos());
                // An empty range list starts no chain, and it adds nothing to totalCount, so
                // nothing waits for it.
                if (!taskDates.isEmpty()) {
                    syncTaskRecords(userId);
                }

                withdrawTotal = item.getWithdrawEventDateVos().size();
                withdrawDates.addAll(item.getWithdrawEventDateVos());
                if (!withdrawDates.isEmpty()) {
                    syncWithdrawRecords(userId);
                }
            }

            @Override
            public void onFailure(String message) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishedEvent());
            }
        });
    }

    /**
     * Pages through all cash records with no date bounds, passing the cursor from the previous
     * page. Each page's records are stamped as synced type 2 and saved asynchronously. The method
     * calls itself until the server flags the end, and then counts one completion.
     */
    private void syncCashRecords(int userId) {
        OfflineRecordApi.getRecordsByRange(null, null, maxCashRecordId).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object item) {
                handleCashRecords((AllRecordBean) item);
            }

            public void handleCashRecords(AllRecordBean bean) {
                if (bean.getCashRecordList() != null) {
                    for (MainNormalSectionItem mainNormalSectionItem : bean.getCashRecordList()) {
                        mainNormalSectionItem.setUserId(userId);
                        mainNormalSectionItem.setIsSync(1);
                        mainNormalSectionItem.setRecordType(2);
                    }
                    CashbookDatabase.saveRecordsAsync(bean.getCashRecordList());
                }

                maxCashRecordId = bean.getMaxCashRecordId();

                if (bean.getIsCashRecordEnd() == 1) {//If all data is obtained
                    completedCount.getAndIncrement();

                    // Only the completion that brings the count up to totalCount finishes the
                    // sync; any other chain that finishes earlier just stops.
                    if (totalCount == completedCount.get()) { //Cash, task and transfer records are all completed
                        UserPrefs.getInstance().setSyncAllData(true);
                        MyApplication.setInitialized(false);
                        EventBus.getDefault().post(new SyncFinishedEvent());
                    }
                } else {
                    syncCashRecords(userId);
                }
            }

            @Override
            public void onFailure(String message) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishedEvent());
            }
        });
    }

    /**
     * Pages through the records of the range at taskIndex. When a range ends, it counts a
     * completion, moves to the next range and restarts the cursor at 0. Once taskIndex is past the
     * list, it does nothing.
     */
    private void syncTaskRecords(int userId) {
        if (taskIndex < taskDates.size()) {
            HasRecordDataItem item = taskDates.get(taskIndex);
            OfflineRecordApi.getAllRecords(item.getBeginEventDate(), item.getEndEventDate(), maxTaskRecordId).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object item) {
                    handleTaskRecords((AllRecordBean) item);
                }

                public void handleTaskRecords(AllRecordBean bean) {
                    if (bean.getTaskRecordList() != null) {
                        for (MainNormalSectionItem mainNormalSectionItem : bean.getTaskRecordList()) {
                            mainNormalSectionItem.setUserId(userId);
                            mainNormalSectionItem.setIsSync(1);
                            mainNormalSectionItem.setRecordType(1);
                        }
                        CashbookDatabase.saveRecordsAsync(bean.getTaskRecordList());
                    }

                    maxTaskRecordId = bean.getMaxTaskRecordId();

                    if (bean.getIsTaskRecordEnd() == 1) {//If all data is obtained
                        completedCount.getAndIncrement();
                        taskIndex++;
                        taskDone++;
                        maxTaskRecordId = 0L;

                        // After its last range the task chain stops. It finishes the whole sync
                        // only if the cash and withdraw chains are already done. Example: with
                        // totalCount 6 and cash done, the third task range brings the count to 4,
                        // so the withdraw chain finishes the sync later.
                        if (taskDone == taskTotal) {
                            if (totalCount == completedCount.get()) { //Cash, task and transfer records are all completed
                                UserPrefs.getInstance().setSyncAllData(true);
                                MyApplication.setInitialized(false);
                                EventBus.getDefault().post(new SyncFinishedEvent());
                            }
                        } else {
                            syncTaskRecords(userId);
                        }
                    } else {
                        // Same range again, requesting the next page from the updated cursor.
                        syncTaskRecords(userId);
                    }
                }

                @Override
                public void onFailure(String message) {
                    MyApplication.setInitialized(false);
                    EventBus.getDefault().post(new SyncFinishedEvent());
                }
            });
        }
    }

    /**
     * Follows the same scheme as syncTaskRecords for withdraw ranges, using getRecordsByTime and
     * stamping records as type 3.
     */
    private void syncWithdrawRecords(int userId) {
        if (withdrawIndex < withdrawDates.size()) {
            HasRecordDataItem item = withdrawDates.get(withdrawIndex);
            OfflineRecordApi.getRecordsByTime(item.getBeginEventDate(), item.getEndEventDate(), maxWithdrawRecordId).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object item) {
                    handleWithdrawRecords((AllRecordBean) item);
                }

                public void handleWithdrawRecords(AllRecordBean bean) {
                    if (bean.getWithdrawRecordList() != null) {
                        for (MainNormalSectionItem mainNormalSectionItem : bean.getWithdrawRecordList()) {
                            mainNormalSectionItem.setUserId(userId);
                            mainNormalSectionItem.setIsSync(1);
                            mainNormalSectionItem.setRecordType(3);
                        }
                        CashbookDatabase.saveRecordsAsync(bean.getWithdrawRecordList());
                    }

                    maxWithdrawRecordId = bean.getMaxWithdrawRecordId();

                    if (bean.getIsWithdrawEnd() == 1) {//If all data is obtained
                        completedCount.getAndIncrement();
                        withdrawIndex++;
                        withdrawDone++;
                        maxWithdrawRecordId = 0L;

                        // After the last withdraw range, the sync finishes here only if the cash
                        // and task chains have already reached their ends.
                        if (withdrawDone == withdrawTotal) {
                            if (totalCount == completedCount.get()) { //Cash, task and transfer records are all completed
                                UserPrefs.getInstance().setSyncAllData(true);
                                MyApplication.setInitialized(false);
                                EventBus.getDefault().post(new SyncFinishedEvent());
                            }
                        } else {
                            syncWithdrawRecords(userId);
                        }
                    } else {
                        syncWithdrawRecords(userId);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failed page ends this chain: the busy flag is cleared and the finished
                    // event is posted without setting the sync-all preference.
                    MyApplication.setInitialized(false);
                    EventBus.getDefault().post(new SyncFinishedEvent());
                }
            });
        }
    }

}
