/*
 * Static wrappers for calendar data. getCalendarDetail picks one of three endpoints from the
 * current cash book's type and the application's agreement flag. The other methods each call one
 * check-in or withdrawal endpoint with CalendarCheckParams. Every method builds the service
 * through RetrofitClient on each call and composes the reply with ResultTransformer.getInstance
 * for its result class.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CalendarCheckTxDayData;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.CalendarDetailData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.model.params.CalendarParams;
import com.hjq.demo.other.UserPrefs;

import io.reactivex.Single;

public class CalendarApi {

    /**
     * 获取日历详情（某月账本记录）
     *
     * @param params 要查询的参数
     */
    public static Single<CalendarDetailData> getCalendarDetail(CalendarParams params) {
        // The type is read from UserPrefs when this method runs, so the branch follows the cash
        // book selected at call time. Switching books afterwards does not change a Single that has
        // already been returned.
        int typeId = UserPrefs.getInstance().getCurrentCashbook().getTypeId();
        // Normal account books always use getRecordCalendarList, whatever the agreement flag says.
        // Only other book types consult the flag.
        if (typeId == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            return RetrofitClient.create(ApiService.class)
                    .getRecordCalendarList(params)
                    .compose(ResultTransformer.getInstance(CalendarDetailData.class));
        } else if (MyApplication.isAgreementAccepted()) {
            // This branch is reached only for books that are not normal, and only when the
            // agreement is accepted; it selects the task calendar list.
            return RetrofitClient.create(ApiService.class)
                    .GetTaskCalendarList(params)
                    .compose(ResultTransformer.getInstance(CalendarDetailData.class));
        } else {
            // This is the fallback for a book that is not normal when the flag is false. For
            // example, such a book with the agreement refused ends here at
            // GetWithdrawCalendarList.
            return RetrofitClient.create(ApiService.class)
                    .GetWithdrawCalendarList(params)
                    .compose(ResultTransformer.getInstance(CalendarDetailData.class));
        }
    }

    /**
     * 获取某个月的打卡信息
     *
     * @param params 要查询的参数
     */
    public static Single<CalendarCheckMonthData> getCalendarCheckMonth(CalendarCheckParams params) {
        // Takes the same CalendarCheckParams type as the day query and the two withdrawal queries
        // below, so one params object can be reused across them.
        return RetrofitClient.create(ApiService.class)
                .getTaskCalendarMonth(params)
                .compose(ResultTransformer.getInstance(CalendarCheckMonthData.class));
    }

    /**
     * 获取某天的打卡信息
     *
     * @param params 要查询的参数
     */
    public static Single<CalendarCheckDayData> getCalendarCheckDay(CalendarCheckParams params) {
        return RetrofitClient.create(ApiService.class)
                .getTaskCalendarDay(params)
                .compose(ResultTransformer.getInstance(CalendarCheckDayData.class));
    }

    /**
     * 获取提现详情
     *
     * @param params 要查询的参数
     */
    public static Single<CalendarCheckTxDayData> getCalendarCheckTxDay(CalendarCheckParams params) {
        // The withdrawal day record and the month summary always use the GetWithdraw endpoints;
        // unlike getCalendarDetail, they ignore the agreement flag and the book type.
        return RetrofitClient.create(ApiService.class)
                .GetWithdrawCalendarRecord(params)
                .compose(ResultTransformer.getInstance(CalendarCheckTxDayData.class));
    }

    /**
     * 提现月份触发
     *
     * @param params 要查询的参数
     */
    public static Single<CalendarCheckTxMonthData> getCalendarCheckTxMonth(CalendarCheckParams params) {
        return RetrofitClient.create(ApiService.class)
                .GetWithdrawCalendarRecordSummary(params)
                .compose(ResultTransformer.getInstance(CalendarCheckTxMonthData.class));
    }

}
