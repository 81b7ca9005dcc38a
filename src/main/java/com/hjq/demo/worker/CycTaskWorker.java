/*
 * Generates concrete records from recurring templates for every occurrence that falls before the
 * moment the worker was created. doWork reads the cycle templates from CashbookDatabase and walks
 * each template's daily, weekly or monthly schedule, which can also be capped by an end time. It
 * calls generateCycleItem for each due occurrence; that method writes a copy and moves the
 * template's lastUpdateTime forward. After a non-empty batch, a CycleRecordsRefreshEvent is posted
 * on the default EventBus.
 */
package com.hjq.demo.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.other.event.CycleRecordsRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理周期任务
 */
public class CycTaskWorker extends Worker {
    public static final String SERVICE_TAG = "CycTaskService";
    /**
     * Set when the worker object is built. Every schedule loop stops at the first occurrence that
     * is not earlier than this instant, so only past-due occurrences are generated.
     */
    private long startTime = System.currentTimeMillis();

    public CycTaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        List<MainNormalSectionItem> mainNormalSectionItemList = CashbookDatabase.listCycleRecords();
        if (mainNormalSectionItemList == null || mainNormalSectionItemList.size() == 0) {
            return Result.success();
        } else {
            for (MainNormalSectionItem cycleItem : mainNormalSectionItemList) {
                long day = 0;
                long afterDay = cycleItem.getEventDate();
                Long preDay = cycleItem.getLastUpdateTime();
                // Daily: the next occurrence is one day after the last generated one. For example,
                // with the last update at 10:00 on day D and startTime at 09:00 on D+3, copies are
                // made for D+1 and D+2 at 10:00. D+3 at 10:00 ends the loop because it is not
                // before startTime.
                if ("day".equals(cycleItem.getCycleType())) {
                    day = DateHelper.addDays(TimeUtils.millis2Date(preDay), 1);
                    // isLimit 0 means there is no end bound. Any other value also stops the loop
                    // at cycleEndTime, which is exclusive.
                    if (cycleItem.getIsLimit() == 0) {
                        while (day < startTime) {
                            generateCycleItem(cycleItem, day);
                            day = DateHelper.addDays(TimeUtils.millis2Date(day), 1);
                        }
                    } else {
                        while (day < startTime && day < cycleItem.getCycleEndTime()) {
                            generateCycleItem(cycleItem, day);
                            day = DateHelper.addDays(TimeUtils.millis2Date(day), 1);
                        }
                    }
                } else if ("week".equals(cycleItem.getCycleType())) {
                    day = DateHelper.addDays(TimeUtils.millis2Date(preDay), 7);
                    if (cycleItem.getIsLimit() == 0) {
                        while (day < startTime) {
                            generateCycleItem(cycleItem, day);
                            day = DateHelper.addDays(TimeUtils.millis2Date(day), 7);
                        }
                    } else {
                        while (day < startTime && day < cycleItem.getCycleEndTime()) {
                            generateCycleItem(cycleItem, day);
                            day = DateHelper.addDays(TimeUtils.millis2Date(day), 7);
                        }
                    }
                } else if ("month".equals(cycleItem.getCycleType())) {
                    //从事件日期起，依次相隔一个月、两个月……
                    day = DateHelper.addMonths(TimeUtils.millis2Date(afterDay), 1);
                    // Offset in months from the event date. Each candidate is recomputed from
                    // afterDay with ++i rather than from the previous candidate, so the series is
                    // the event date plus 1, 2, 3… months.
                    int i = 1;
                    if (cycleItem.getIsLimit() == 0) {
                        // Candidates at or before preDay were generated in earlier runs and are
                        // skipped. For example, if the template was last updated at the event date
                        // plus 2 months, offsets 1 and 2 are passed over and offset 3 is the first
                        // copy made.
                        while (day < startTime) {
                            //大于上次更新的任务时间
                            if (day > preDay) {
                                generateCycleItem(cycleItem, day);
                            }
                            day = DateHelper.addMonths(TimeUtils.millis2Date(afterDay), ++i);
                        }
                    } else {
                        while (day < startTime && day < cycleItem.getCycleEndTime()) {
                            //大于上次更新的任务时间
                            if (day > preDay) {
                                generateCycleItem(cycleItem, day);
                            }
                            day = DateHelper.addMonths(TimeUtils.millis2Date(afterDay), ++i);
                        }
                    }
                }
            }

            // Posted once, after all templates are processed, and only on the non-empty path.
            EventBus.getDefault().post(new CycleRecordsRefreshEvent());
            return Result.success();
        }
    }

    /**
     * Writes one occurrence as a new record. The template is copied through a Gson round trip, and
     * both ids are cleared so the insert creates a new row. originId points back at the template,
     * isCycle 0 marks the copy as a plain record, and source is set to 2. The template gets
     * lastUpdateTime = newDate and isSync 0, and is then passed to refreshRecordTableId after each
     * copy.
     */
    private void generateCycleItem(MainNormalSectionItem srcItem, long newDate) {
        MainNormalSectionItem desItem = convertTo(srcItem, MainNormalSectionItem.class);
        desItem.setTableId(null);
        desItem.setId(null);
        desItem.setOriginId(srcItem.getId());
        desItem.setIsCycle(0);
        desItem.setEventDate(newDate);
        desItem.setDayOfWeek(DateHelper.getDayOfWeek(newDate));
        desItem.setDate(TimeUtils.millis2String(newDate, "yyyy-MM-dd"));
        desItem.setTime(TimeUtils.millis2String(newDate, "HH:mm"));
        desItem.setSource(2);
        srcItem.setLastUpdateTime(newDate);
        desItem.setIsSync(0);
        CashbookDatabase.insertRecord(desItem);
        srcItem.setIsSync(0);

        CashbookDatabase.refreshRecordTableId(srcItem);
    }

    /**
     * Copies an object by serializing it to JSON and parsing it back as clazz with a new Gson. Any
     * exception in either step returns null instead of propagating.
     */
    public static <A, B> B convertTo(A param, Class<B> clazz) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(param);
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
