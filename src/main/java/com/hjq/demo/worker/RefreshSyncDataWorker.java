/*
 * Uploads every locally unsynced record in one request and stores the outcome for each row. doWork
 * uses MyApplication's initialized flag as a guard so that only one sync flow runs at a time. It
 * marks each record as in flight (isSync 2) and saves before calling OfflineRecordApi. The
 * observer then sets isSync to 1 or 0, saves again, clears the flag and posts SyncFinishedEvent.
 * That event is posted on every exit, including the early returns, so listeners always receive a
 * finish signal.
 */
package com.hjq.demo.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.OfflineRecordApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.params.SyncOfflineParams;
import com.hjq.demo.other.event.SyncFinishedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefreshSyncDataWorker extends Worker {
    public RefreshSyncDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Another flow holds the flag, so this run leaves the flag set and only reports
        // completion.
        if (MyApplication.isInitialized()) {//有流程正在进行，取消
            EventBus.getDefault().post(new SyncFinishedEvent());
            return Result.failure();
        }
        MyApplication.setInitialized(true);

        List<MainNormalSectionItem> records = CashbookDatabase.listUnsyncedRecords();
        // Nothing to upload: the flag this run just set is released before returning.
        if (records.size() == 0) {
            EventBus.getDefault().post(new SyncFinishedEvent());
            MyApplication.setInitialized(false);
            return Result.failure();
        }

        SyncOfflineParams params = new SyncOfflineParams();
        List<MainNormalSectionItem> cashRecords = new ArrayList<>();
        List<MainNormalSectionItem> taskRecords = new ArrayList<>();
        List<MainNormalSectionItem> withdrawRecords = new ArrayList<>();
        for (MainNormalSectionItem item : records) {
            //数据表中isDelete == 0，表示未删除， == 1，表示已删除，需要同步的数据
            if (item.getIsDelete() == 1) {
                item.setState(0);
            } else {
                item.setState(1);
            }

            // Type 1 goes to the task list, 3 to withdraw and 2 to cash. A record of any other
            // type is sent in none of the lists but is still marked as in flight below.
            if (item.getRecordType() == 1) {
                taskRecords.add(item);
            } else if (item.getRecordType() == 3) {
                withdrawRecords.add(item);
            } else if (item.getRecordType() == 2) {
                cashRecords.add(item);
            }
            item.setIsSync(2);
        }
        // The in-flight mark is saved before the request is made, so it is stored even before any
        // callback arrives.
        CashbookDatabase.saveRecords(records);
        params.setCashRecordList(cashRecords);
        params.setTaskRecordList(taskRecords);
        params.setWithdrawRecordList(withdrawRecords);

        OfflineRecordApi.getSyncStatus(params).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object response) {
                handleSyncStatus((List<SyncStatus>) response);
            }

            public void handleSyncStatus(List<SyncStatus> statuses) {
                for (MainNormalSectionItem item : records) {
                    for (SyncStatus status : statuses) {
                        // Statuses are matched by comparing the local tableId with offlineId, and
                        // the first match wins. A record with no matching status keeps isSync 2
                        // when it is saved.
                        if (item.getTableId() == status.getOfflineId()) {
                            if (status.isSuccess()) {
                                // A successful upload stores the server id and marks the row as
                                // synced.
                                item.setId(status.getId());
                                item.setIsSync(1);
                            } else {
                                item.setIsSync(0);
                            }
                            break;
                        }
                    }
                }
                CashbookDatabase.saveRecords(records);
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishedEvent());
            }

            @Override
            public void onFailure(String error) {
                // When the request fails, every record goes back to isSync 0, the same value used
                // for a rejected row.
                for (MainNormalSectionItem item : records) {
                    item.setIsSync(0);
                }
                CashbookDatabase.saveRecords(records);
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishedEvent());
            }
        });
        // Returned as soon as the request is subscribed. The upload result arrives later through
        // the observer.
        return Result.success();
    }
}
