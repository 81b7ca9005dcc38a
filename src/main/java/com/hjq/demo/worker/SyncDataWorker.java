/*
 * Performs the initial full sync for the current user: an optional upload of pending local
 * records, then a wipe of the user's local data and a chain of downloads. Each stage starts the
 * next one from its success callback. Base data comes first, then the date ranges that contain
 * records. After that, cash records are paged by id while task and withdraw records are fetched
 * range by range. MyApplication's initialized flag guards the whole chain and is cleared on each
 * failure. syncAllData is set in UserPrefs, and the flag cleared, only when completedRequestCount
 * reaches totalRequestCount.
 */
package com.hjq.demo.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 初始化同步数据
 */
public class SyncDataWorker extends Worker {
    public static final String SERVICE_TAG = "SyncDataService";

    /**
     * Date ranges returned by the server. downloadTaskRecords and downloadWithdrawRecords walk
     * them using taskDateIndex and withdrawDateIndex.
     */
    private ArrayList<HasRecordDataItem> taskEventDates = new ArrayList<>();
    private ArrayList<HasRecordDataItem> withdrawEventDates = new ArrayList<>();
    /**
     * Counts finished download streams: one for cash records and one per task or withdraw date
     * range. Whichever handler finishes a stream compares the count against totalRequestCount.
     */
    private AtomicInteger completedRequestCount = new AtomicInteger(0);
    /**
     * Paging cursors sent with each records request and replaced by the maximum id the server
     * returns. The task and withdraw cursors go back to 0 when a date range ends, so the next
     * range starts from the beginning.
     */
    private Long maxCashRecordId = 0L;
    private Long maxTaskRecordId = 0L;
    private Long maxWithdrawRecordId = 0L;

    /**
     * Ranges finished versus ranges expected, for each record kind. When the two are equal, that
     * kind's chain of requests stops.
     */
    private int taskDoneCount;
    private int withdrawDoneCount;
    private int taskDateCount;
    private int withdrawDateCount;

    private int taskDateIndex;
    private int withdrawDateIndex;
    private int totalRequestCount;

    public SyncDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Another flow holds the flag. This run exits without changing the flag and posts no
        // event.
        if (MyApplication.isInitialized()) {//有流程正在进行，取消
            return Result.failure();
        }

        MyApplication.setInitialized(true);//标记初始化正在进行
        int userId = UserPrefs.getInstance().getUser().getId();//用户id

        List<MainNormalSectionItem> records = CashbookDatabase.listUnsyncedRecords();
        if (!records.isEmpty()) {//如果有需要同步的数据，先同步，再下载服务端数据
            SyncOfflineParams params = new SyncOfflineParams();
            List<MainNormalSectionItem> cashRecords = new ArrayList<>();
            List<MainNormalSectionItem> taskRecords = new ArrayList<>();
            List<MainNormalSectionItem> withdrawRecords = new ArrayList<>();
            // Records are split by type: 1 task, 3 withdraw, 2 cash. Each record is marked as in
            // flight (isSync 2), and all are saved before the request.
            for (MainNormalSectionItem item : records) {
                if (item.getRecordType() == 1) {
                    taskRecords.add(item);
                } else if (item.getRecordType() == 3) {
                    withdrawRecords.add(item);
                } else if (item.getRecordType() == 2) {
                    cashRecords.add(item);
                }
                item.setIsSync(2);
            }
            CashbookDatabase.saveRecords(records);
            params.setCashRecordList(cashRecords);
            params.setTaskRecordList(taskRecords);
            params.setWithdrawRecordList(withdrawRecords);

            //如果有未同步数据先处理
            OfflineRecordApi.getSyncStatus(params).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object response) {
                    handleSyncStatus((List<SyncStatus>) response);
                }

                public void handleSyncStatus(List<SyncStatus> statuses) {
                    List<MainNormalSectionItem> uploadFailList = new ArrayList<>();
                    // Uploaded rows are deleted locally before the user's data is cleared and
                    // downloaded again. Rejected rows are reset to isSync 0 and collected in
                    // uploadFailList.
                    for (MainNormalSectionItem item : records) {
                        for (SyncStatus status : statuses) {
                            if (item.getTableId() == status.getOfflineId()) {
                                if (status.isSuccess()) {
                                    CashbookDatabase.deleteRecord(item);
                                } else {
                                    item.setIsSync(0);
                                    uploadFailList.add(item);
                                }
                            }
                        }
                    }
                    //上传失败的记录重置为未同步
                    CashbookDatabase.clearUserDataNow(userId);
                    // The rejected rows are written back after the wipe in one transaction, so
                    // they survive clearUserDataNow with isSync 0.
                    MyApplication.getDatabase().getMainNormalSectionItemDao().insertOrReplaceInTx(uploadFailList);

                    // The download starts only after the upload result has been applied.
                    downloadBaseData(userId);
                }

                @Override
                public void onFailure(String error) {
                    // On upload failure, records revert to isSync 0 and the flag is released. No
                    // wipe or download is attempted.
                    for (MainNormalSectionItem item : records) {
                        item.setIsSync(0);
                    }
                    CashbookDatabase.saveRecords(records);
                    MyApplication.setInitialized(false);
                }
            });
        } else {//没有未同步数据，直接下载
            // With nothing to upload, the user's data is cleared and the downloads start at once.
            CashbookDatabase.clearUserDataNow(userId);
            downloadBaseData(userId);
        }
        // Success is reported as soon as the first request is issued. The rest of the chain runs
        // later in callbacks.
        return Result.success();
    }

    /**
     * First download stage. It stores the server's base data stamped with userId, then moves on to
     * downloadHasRecordDates. A failure releases the flag and ends the chain.
     */
    private void downloadBaseData(int userId) {
        OfflineRecordApi.getAllData().subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object response) {
                handleAllData((AllDataItem) response);
            }

            public void handleAllData(AllDataItem allData) {
                UserPrefs.getInstance().setCurrentAssetId(allData.getAsset().getId());
                // Each asset account takes its group's code and name as its parent type. Groups
                // with a null account list are skipped.
                for (AssertListItem.AccountsBean account : allData.getAsset().getAccounts()) {
                    if (account.getAccountList() != null) {
                        for (AssertAccountItem accountItem : account.getAccountList()) {
                            accountItem.setUserId(userId);
                            accountItem.setParentTypeCode(account.getCode());
                            accountItem.setParentTypeName(account.getName());
                        }
                        CashbookDatabase.saveAssetAccounts(account.getAccountList());
                    }
                }

                // Cashbooks and members come from the server, so they are stored with isSync 1.
                if (allData.getCashbook().getAppersList() != null) {
                    for (AccountBookItem accountBookItem : allData.getCashbook().getAppersList()) {
                        accountBookItem.setUserId(userId);
                        accountBookItem.setIsSync(1);
                    }
                    CashbookDatabase.saveCashbooks(allData.getCashbook().getAppersList());
                }

                // Categories are saved only when the list is non-empty. The other lists only need
                // to be non-null.
                if (allData.getCategories() != null && allData.getCategories().size() != 0) {
                    for (CategoryItem categoryItem : allData.getCategories()) {
                        categoryItem.setUserId(userId);
                    }
                    CashbookDatabase.saveCategories(allData.getCategories());
                }

                if (allData.getMembers() != null) {
                    for (MemberEntity memberEntity : allData.getMembers()) {
                        memberEntity.setUserId(userId);
                        memberEntity.setIsSync(1);
                    }
                    CashbookDatabase.saveMembers(allData.getMembers());
                }

                if (allData.getThirdAccounts() != null) {
                    for (TaskAccountEntity taskAccountEntity : allData.getThirdAccounts()) {
                        taskAccountEntity.setUserId(userId);
                    }
                    CashbookDatabase.saveTaskAccounts(allData.getThirdAccounts());
                }

                if (allData.getTaskTypes() != null) {
                    for (TaskTypeEntity taskTypeEntity : allData.getTaskTypes()) {
                        taskTypeEntity.setUserId(userId);
                    }
                    CashbookDatabase.saveTaskTypes(allData.getTaskTypes());
                }

                downloadHasRecordDates(userId);
            }

            @Override
            public void onFailure(String error) {
                MyApplication.setInitialized(false);
            }
        });
    }

    /**
     * Fetches the date ranges that contain task and withdraw records, then starts up to three
     * download streams without waiting for one another.
     */
    private void downloadHasRecordDates(int userId) {
        OfflineRecordApi.getAllHasRecordDate().subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object response) {
                handleHasRecordDates((AllHasRecordDateItem) response);
            }

            public void handleHasRecordDates(AllHasRecordDateItem dates) {
                // One stream per date range plus one for cash records. For example, 3 task ranges
                // and 2 withdraw ranges give 3 + 2 + 1 = 6. The total is set before any download
                // starts, so every completion check compares against the final number.
                totalRequestCount = dates.getTaskRecordEventDateVos().size() + dates.getWithdrawEventDateVos().size() + 1;
                downloadCashRecords(userId);

                taskDateCount = dates.getTaskRecordEventDateVos().size();
                taskEventDates.addAll(dates.getTaskRecordEventDateVos());
                // If a kind has no ranges, its stream is not started and adds nothing to the
                // total, so the cash stream alone can complete the sync.
                if (!taskEventDates.isEmpty()) {
                    downloadTaskRecords(userId);
                }

                withdrawDateCount = dates.getWithdrawEventDateVos().size();
                withdrawEventDates.addAll(dates.getWithdrawEventDateVos());
                if (!withdrawEventDates.isEmpty()) {
                    downloadWithdrawRecords(userId);
                }
            }

            @Override
            public void onFailure(String error) {
                MyApplication.setInitialized(false);
            }
        });
    }

    /**
     * Pages through all cash records with no date range, each request carrying the last
     * maxCashRecordId. It calls itself again until isCashRecordEnd is 1, then counts one finished
     * stream.
     */
    private void downloadCashRecords(int userId) {
        OfflineRecordApi.getRecordsByRange(null, null, maxCashRecordId).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object response) {
                handleCashRecords((AllRecordBean) response);
            }

            public void handleCashRecords(AllRecordBean record) {
                if (record.getCashRecordList() != null) {
                    // Downloaded rows are stamped with the user, synced status and record type 2
                    // before saving.
                    for (MainNormalSectionItem mainNormalSectionItem : record.getCashRecordList()) {
                        mainNormalSectionItem.setUserId(userId);
                        mainNormalSectionItem.setIsSync(1);
                        mainNormalSectionItem.setRecordType(2);
                    }
                    CashbookDatabase.saveRecords(record.getCashRecordList());
                }

                maxCashRecordId = record.getMaxCashRecordId();
                if (record.getIsCashRecordEnd() == 1) {
                    completedRequestCount.getAndIncrement();
                    // Only the stream that brings the count up to the total sets syncAllData and
                    // releases the flag, whichever stream that is.
                    if (totalRequestCount == completedRequestCount.get()) {
                        UserPrefs.getInstance().setSyncAllData(true);
                        MyApplication.setInitialized(false);
                    }
                } else {
                    downloadCashRecords(userId);
                }
            }

            @Override
            public void onFailure(String error) {
                MyApplication.setInitialized(false);
            }
        });
    }

    /**
     * Downloads task records one date range at a time. Within a range it repeats with the returned
     * maxTaskRecordId until isTaskRecordEnd is 1, then advances taskDateIndex and resets the
     * cursor. For example, with two ranges where the first needs two pages: page 1 (end 0) repeats
     * range 0, page 2 (end 1) counts a stream and moves to range 1, and range 1's end makes
     * taskDoneCount equal taskDateCount. The index guard makes a call past the last range do
     * nothing.
     */
    private void downloadTaskRecords(int userId) {
        if (taskDateIndex < taskEventDates.size()) {
            HasRecordDataItem item = taskEventDates.get(taskDateIndex);
            OfflineRecordApi.getAllRecords(item.getBeginEventDate(), item.getEndEventDate(), maxTaskRecordId).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object response) {
                    handleTaskRecords((AllRecordBean) response);
                }

                public void handleTaskRecords(AllRecordBean record) {
                    if (record.getTaskRecordList() != null) {
                        for (MainNormalSectionItem mainNormalSectionItem : record.getTaskRecordList()) {
                            mainNormalSectionItem.setUserId(userId);
                            mainNormalSectionItem.setIsSync(1);
                            mainNormalSectionItem.setRecordType(1);
                        }
                        CashbookDatabase.saveRecords(record.getTaskRecordList());
                    }

                    maxTaskRecordId = record.getMaxTaskRecordId();
                    if (record.getIsTaskRecordEnd() == 1) {
                        completedRequestCount.getAndIncrement();
                        taskDateIndex++;
                        taskDoneCount++;
                        maxTaskRecordId = 0L;
                        // When the last range finishes, this stream stops here. The global count
                        // decides whether it was the final stream overall.
                        if (taskDoneCount == taskDateCount) {
                            if (totalRequestCount == completedRequestCount.get()) {
                                UserPrefs.getInstance().setSyncAllData(true);
                                MyApplication.setInitialized(false);
                            }
                        } else {
                            downloadTaskRecords(userId);
                        }
                    } else {
                        downloadTaskRecords(userId);
                    }
                }

                @Override
                public void onFailure(String error) {
                    MyApplication.setInitialized(false);
                }
            });
        }
    }

    /**
     * Uses the same range-by-range paging as downloadTaskRecords, for withdraw records through
     * getRecordsByTime. It has its own index, counters and cursor.
     */
    private void downloadWithdrawRecords(int userId) {
        if (withdrawDateIndex < withdrawEventDates.size()) {
            HasRecordDataItem item = withdrawEventDates.get(withdrawDateIndex);
            OfflineRecordApi.getRecordsByTime(item.getBeginEventDate(), item.getEndEventDate(), maxWithdrawRecordId).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object response) {
                    handleWithdrawRecords((AllRecordBean) response);
                }

                public void handleWithdrawRecords(AllRecordBean resultRecord) {
                    if (resultRecord.getWithdrawRecordList() != null) {
                        for (MainNormalSectionItem mainNormalSectionItem : resultRecord.getWithdrawRecordList()) {
                            mainNormalSectionItem.setUserId(userId);
                            mainNormalSectionItem.setIsSync(1);
                            // Stamped as record type 3 so the rows are stored as withdraw records.
                            mainNormalSectionItem.setRecordType(3);
                        }
                        CashbookDatabase.saveRecords(resultRecord.getWithdrawRecordList());
                    }

                    maxWithdrawRecordId = resultRecord.getMaxWithdrawRecordId();
                    if (resultRecord.getIsWithdrawEnd() == 1) {
                        completedRequestCount.getAndIncrement();
                        withdrawDateIndex++;
                        withdrawDoneCount++;
                        maxWithdrawRecordId = 0L;
                        if (withdrawDoneCount == withdrawDateCount) {
                            if (totalRequestCount == completedRequestCount.get()) {
                                UserPrefs.getInstance().setSyncAllData(true);
                                MyApplication.setInitialized(false);
                            }
                        } else {
                            downloadWithdrawRecords(userId);
                        }
                    } else {
                        downloadWithdrawRecords(userId);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed request releases the flag without setting syncAllData, and this
                    // stream stops at its current range.
                    MyApplication.setInitialized(false);
                }
            });
        }
    }
}
