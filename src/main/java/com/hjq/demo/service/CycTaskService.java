/*
 * Turns recurring (cycle) records that have come due into concrete records, working on the
 * IntentService worker thread. onHandleIntent loads every cycle record and walks each one's
 * schedule forward up to the moment this instance was created, passing each due time to
 * createCycleRecord. Day and week schedules start from the last generated occurrence, and month
 * schedules start from the anchor event date. createCycleRecord inserts a copy of the template and
 * moves the template's lastUpdateTime forward, and the next run starts from that value. A
 * CycleRecordsChangedEvent is posted at the end of every handled intent that has at least one
 * cycle record, even if nothing was created.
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

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.other.event.CycleRecordsChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CycTaskService extends IntentService {

    /**
     * Cutoff for generation, read once when the service instance is constructed; an occurrence at
     * or after this instant is left for a later run.
     */
    private long createTime = System.currentTimeMillis();
    public static final String channelId = "CycTaskService";

    public CycTaskService() {
        super("CycTaskService");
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
        // Passing true also removes the notification posted by showForegroundNotification.
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * On Android O and later this creates a low-importance channel and puts the service in the
     * foreground with notification id 1. Creating a channel whose id already exists adds no second
     * channel, so calling this from both onCreate and onStart leaves one channel. Earlier versions
     * show nothing.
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
        List<MainNormalSectionItem> cycleRecords = CashbookDatabase.listCycleRecords();
        // An empty list ends the run before the change event is posted.
        if (cycleRecords == null || cycleRecords.size() == 0) {
            return;
        }

        for (MainNormalSectionItem item : cycleRecords) {
            long eventDate = item.getEventDate();
            Long updateTime = item.getLastUpdateTime();
            if ("day".equals(item.getCycleType())) {
                // A day occurrence falls one day after the last generated one. Example: last
                // update at 09:00 on day D and instance created at 08:00 on D+3 gives records at
                // D+1 09:00 and D+2 09:00; D+3 09:00 is past the cutoff.
                long time = DateHelper.addDays(TimeUtils.millis2Date(updateTime), 1);

                // isLimit 0 means open-ended; any other value also stops before cycleEndTime.
                if (item.getIsLimit() == 0) {
                    while (time < createTime) {
                        createCycleRecord(item, time);
                        time = DateHelper.addDays(TimeUtils.millis2Date(time), 1);
                    }
                } else {
                    while (time < createTime && time < item.getCycleEndTime()) {
                        createCycleRecord(item, time);
                        time = DateHelper.addDays(TimeUtils.millis2Date(time), 1);
                    }
                }
            } else if ("week".equals(item.getCycleType())) {
                // Same as the day schedule, with a seven-day step.
                long time = DateHelper.addDays(TimeUtils.millis2Date(updateTime), 7);

                if (item.getIsLimit() == 0) {
                    while (time < createTime) {
                        createCycleRecord(item, time);
                        time = DateHelper.addDays(TimeUtils.millis2Date(time), 7);
                    }
                } else {
                    while (time < createTime && time < item.getCycleEndTime()) {
                        createCycleRecord(item, time);
                        time = DateHelper.addDays(TimeUtils.millis2Date(time), 7);
                    }
                }
            } else if ("month".equals(item.getCycleType())) {
                // The month schedule adds num whole months to the anchor eventDate on each pass
                // instead of stepping from the previous result. Occurrences not after
                // lastUpdateTime were generated before, so they are skipped but still counted.
                // Example: if lastUpdateTime equals offset 2's time, offsets 1 and 2 are skipped
                // and records start at offset 3.
                int num = 1;
                long time = DateHelper.addMonths(TimeUtils.millis2Date(eventDate), 1);

                if (item.getIsLimit() == 0) {
                    while (time < createTime) {
                        if (time > updateTime) {
                            createCycleRecord(item, time);
                        }
                        num++;
                        time = DateHelper.addMonths(TimeUtils.millis2Date(eventDate), num);
                    }
                } else {
                    while (time < createTime && time < item.getCycleEndTime()) {
                        if (time > updateTime) {
                            createCycleRecord(item, time);
                        }
                        num++;
                        time = DateHelper.addMonths(TimeUtils.millis2Date(eventDate), num);
                    }
                }
            }
        }

        EventBus.getDefault().post(new CycleRecordsChangedEvent());
    }

    /**
     * Builds one concrete record at eventDate from the template. The copy has its ids cleared so
     * the insert assigns new ones, gets originId pointing at the template, isCycle 0, source 2 and
     * date fields formatted from eventDate. The template's lastUpdateTime moves to eventDate, and
     * the template is marked unsynced and stored through refreshRecordTableId, so the next run
     * continues after this occurrence.
     */
    private void createCycleRecord(MainNormalSectionItem cycle, long eventDate) {
        MainNormalSectionItem item = convert(cycle, MainNormalSectionItem.class);
        item.setTableId(null);
        item.setId(null);
        item.setOriginId(cycle.getId());
        item.setIsCycle(0);
        item.setEventDate(eventDate);

        item.setDayOfWeek(DateHelper.getDayOfWeek(eventDate));
        item.setDate(TimeUtils.millis2String(eventDate, "yyyy-MM-dd"));
        item.setTime(TimeUtils.millis2String(eventDate, "HH:mm"));
        item.setSource(2);
        cycle.setLastUpdateTime(eventDate);
        item.setIsSync(0);

        CashbookDatabase.insertRecord(item);

        cycle.setIsSync(0);
        CashbookDatabase.refreshRecordTableId(cycle);
    }

    /**
     * Copies by serialising to JSON and parsing back as clz, so only the fields Gson writes are
     * carried over; returns null if either step throws.
     */
    public static <A, B> B convert(A source, Class<B> clz) {
        try {
            Gson gson = new Gson();
            String s = gson.toJson(source);
            B result = gson.fromJson(s, clz);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

}
