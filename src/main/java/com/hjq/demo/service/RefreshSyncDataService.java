/*
 * Uploads locally unsynced records and marks the ones the server accepted as synced, without
 * downloading anything. An initialized flag on MyApplication serves as a busy marker. If the flag
 * is already set, the run ends at once; otherwise it stays set until the upload answers and is
 * cleared on each exit after that. SyncFinishedEvent is posted on every path, so listeners are not
 * left waiting. Records are split by recordType into the cash, task and withdraw lists of one
 * request, and the per-record statuses in the response decide which local rows get a server id.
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

public class RefreshSyncDataService extends IntentService {

    public static final String channelId = "RefreshSyncDataService";

    public RefreshSyncDataService() {
        super("RefreshSyncDataService");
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
        // SyncDataService checks and sets the same flag, so while either service is running, this
        // intent only reports finished.
        if (MyApplication.isInitialized()) {
            EventBus.getDefault().post(new SyncFinishedEvent());
            return;
        }

        MyApplication.setInitialized(true);

        List<MainNormalSectionItem> unsyncedRecords = CashbookDatabase.listUnsyncedRecords();
        if (unsyncedRecords.size() == 0) {
            EventBus.getDefault().post(new SyncFinishedEvent());
            // Nothing to upload: the flag is released right away.
            MyApplication.setInitialized(false);
            return;
        }

        SyncOfflineParams params = new SyncOfflineParams();
        List<MainNormalSectionItem> cashList = new ArrayList<>();
        List<MainNormalSectionItem> taskList = new ArrayList<>();
        List<MainNormalSectionItem> withdrawList = new ArrayList<>();
        for (MainNormalSectionItem it : unsyncedRecords) {
            // State sent with each record: 0 for a locally deleted record, 1 otherwise.
            if (it.getIsDelete() == 1) {
                it.setState(0);
            } else {
                it.setState(1);
            }
            // Types 1, 3 and 2 go to the task, withdraw and cash lists. A record with any other
            // type is not sent, gets no status, and is saved back with only its state changed.
            if (it.getRecordType() == 1) {
                taskList.add(it);
            } else if (it.getRecordType() == 3) {
                withdrawList.add(it);
            } else if (it.getRecordType() == 2) {
                cashList.add(it);
            }
        }

        params.setCashRecordList(cashList);
        params.setTaskRecordList(taskList);
        params.setWithdrawRecordList(withdrawList);

        OfflineRecordApi.getSyncStatus(params).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object item) {
                handleSyncStatuses((List<SyncStatus>) item);
            }

            // Each local record takes the first successful status whose offlineId equals its
            // tableId, which gives it the server id and isSync 1. A record without a successful
            // status keeps its isSync value and stays unsynced for the next run. The whole list is
            // then saved, matched or not.
            public void handleSyncStatuses(List<SyncStatus> statues) {
                for (MainNormalSectionItem item : unsyncedRecords) {
                    for (SyncStatus status : statues) {
                        if (status.isSuccess() && item.getTableId().longValue() == status.getOfflineId()) {
                            item.setId(status.getId());
                            item.setIsSync(1);
                            break;
                        }
                    }
                }

                CashbookDatabase.saveRecords(unsyncedRecords);

                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishedEvent());
            }

            @Override
            public void onFailure(String message) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishedEvent());
            }
        });
    }

}
