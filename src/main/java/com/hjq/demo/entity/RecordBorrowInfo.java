/*
 * Describes one debit record: its name, predicted time, status, category code, in and out amounts
 * as text, a root item with its id, and a list of detail items. All fields are read-only through
 * getters and stay null or zero until filled.
 */
package com.hjq.demo.entity;

import java.util.List;

public class RecordBorrowInfo {

    private String debitName;
    private long debitPredictTime;
    private MainNormalSectionItem debitRecordRoot;
    /**
     * Primitive, so it reads 0 rather than null when absent, unlike debitRecordRoot.
     */
    private long debitRecordRootId;
    private int debitStatus;
    private String inCategoryCode;
    private String inDebitAmount;
    private List<MainNormalSectionItem> listDetail;
    private String outDebitAmount;

    public String getDebitName() {
        return debitName;
    }

    public long getDebitPredictTime() {
        return debitPredictTime;
    }

    public MainNormalSectionItem getDebitRecordRoot() {
        return debitRecordRoot;
    }

    public long getDebitRecordRootId() {
        return debitRecordRootId;
    }

    public int getDebitStatus() {
        return debitStatus;
    }

    public String getInCategoryCode() {
        return inCategoryCode;
    }

    public String getInDebitAmount() {
        return inDebitAmount;
    }

    public List<MainNormalSectionItem> getListDetail() {
        return listDetail;
    }

    public String getOutDebitAmount() {
        return outDebitAmount;
    }
}
