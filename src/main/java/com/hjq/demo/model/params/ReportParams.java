/*
 * Report query values: begin and end dates as longs, cashbook ids, a date type, isAll, report
 * types and sumDate. The primitive fields read 0 when unset.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;
import java.util.List;

public class ReportParams {

    private long beginDate;
    private ArrayList cashbookIdList;
    private String dateType;
    private long endDate;
    private int isAll;
    /**
     * Declared as a raw List rather than an ArrayList, so the setter accepts any List
     * implementation.
     */
    private List reportTypeList;
    private String sumDate;

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public void setCashbookIdList(ArrayList cashbookIdList) {
        this.cashbookIdList = cashbookIdList;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public void setReportTypeList(List reportTypeList) {
        this.reportTypeList = reportTypeList;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }
}
