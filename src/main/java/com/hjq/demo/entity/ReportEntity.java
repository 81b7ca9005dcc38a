/*
 * Holds a report's figures as a tree of plain value objects. The outer object points at a balance
 * section, a month and a day summary, a set of ItemTotal breakdowns and two order-count groups,
 * and each nested type owns its own lists. No code here computes anything: every getter returns
 * the stored reference and every setter overwrites it without checks, so an unset field reads as
 * null, or 0 for int fields. Amounts, averages and rates are Strings that callers must parse
 * before arithmetic. Every class implements Serializable, so the tree can go through Java object
 * serialization if the values in its Object-typed fields are serializable too.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level container has no logic of its own, so the shape of each report section comes
 * entirely from the nested types below and from which setters a caller invokes.
 */
public class ReportEntity implements Serializable {

    /**
     * The balance section's item list is typed as ItemTotal, so each entry there has the same
     * shape as the category, account, member and platform breakdowns below.
     */
    private BalanceAggregateBean balanceAggregate;

    /**
     * The day summary further down uses the same MonthAggregateBean type, so both summaries carry
     * identical fields, including the itemVos list of per-period rows.
     */
    private MonthAggregateBean monthAggregate;
    /**
     * This field is read and written through getCategoryIncome and setCategoryIncome, whose names
     * drop the small prefix. Code that reaches this value by accessor name must use those names,
     * since no getSmallCategoryIncome exists.
     */
    private ItemTotal smallCategoryIncome;
    private ItemTotal smallCategoryPay;

    public BalanceAggregateBean getBalanceAggregate() {
        return balanceAggregate;
    }

    public void setBalanceAggregate(BalanceAggregateBean balanceAggregate) {
        this.balanceAggregate = balanceAggregate;
    }

    /**
     * This returns memberIncome, which is declared at the end of the field block. Java lets
     * members refer to fields declared later in the class body, so the declaration order does not
     * change behaviour.
     */
    public ItemTotal getMemberIncome() {
        return memberIncome;
    }

    public void setMemberIncome(ItemTotal memberIncome) {
        this.memberIncome = memberIncome;
    }

    public MonthAggregateBean getMonthAggregate() {
        return monthAggregate;
    }

    public void setMonthAggregate(MonthAggregateBean monthAggregate) {
        this.monthAggregate = monthAggregate;
    }

    public ItemTotal getCategoryIncome() {
        return smallCategoryIncome;
    }

    public void setCategoryIncome(ItemTotal smallCategoryIncome) {
        this.smallCategoryIncome = smallCategoryIncome;
    }

    public ItemTotal getSmallCategoryPay() {
        return smallCategoryPay;
    }

    public void setSmallCategoryPay(ItemTotal smallCategoryPay) {
        this.smallCategoryPay = smallCategoryPay;
    }

    public ItemTotal getAccountPay() {
        return accountPay;
    }

    public void setAccountPay(ItemTotal accountPay) {
        this.accountPay = accountPay;
    }

    public ItemTotal getBigCategoryPay() {
        return bigCategoryPay;
    }

    public void setBigCategoryPay(ItemTotal bigCategoryPay) {
        this.bigCategoryPay = bigCategoryPay;
    }

    public ItemTotal getAccountIncome() {
        return accountIncome;
    }

    public void setAccountIncome(ItemTotal accountIncome) {
        this.accountIncome = accountIncome;
    }

    public ItemTotal getMemberPay() {
        return memberPay;
    }

    public void setMemberPay(ItemTotal memberPay) {
        this.memberPay = memberPay;
    }

    public ItemTotal getBigCategoryIncome() {
        return bigCategoryIncome;
    }

    public void setBigCategoryIncome(ItemTotal bigCategoryIncome) {
        this.bigCategoryIncome = bigCategoryIncome;
    }

    public ItemTotal getPlatformPay() {
        return platformPay;
    }

    public void setPlatformPay(ItemTotal platformPay) {
        this.platformPay = platformPay;
    }

    public ItemTotal getPlatformIncome() {
        return platformIncome;
    }

    public void setPlatformIncome(ItemTotal platformIncome) {
        this.platformIncome = platformIncome;
    }

    /**
     * The return type and the field share one spelling. Java keeps type names and field names in
     * separate namespaces, so the signature resolves to the nested class and the body to the
     * field.
     */
    public platformOrderNum getPlatformOrderNum() {
        return platformOrderNum;
    }

    public void setPlatformOrderNum(platformOrderNum platformOrderNum) {
        this.platformOrderNum = platformOrderNum;
    }

    public taskOrderNum getTaskOrderNum() {
        return taskOrderNum;
    }

    public void setTaskOrderNum(taskOrderNum taskOrderNum) {
        this.taskOrderNum = taskOrderNum;
    }

    /**
     * The day summary is held in the same MonthAggregateBean type as the month summary, so day
     * rows also use the int month field of ItemVosBean. Nothing in the type tells a day summary
     * from a month summary except which setter stored it.
     */
    public MonthAggregateBean getDayAggregate() {
        return dayAggregate;
    }

    public void setDayAggregate(MonthAggregateBean dayAggregate) {
        this.dayAggregate = dayAggregate;
    }

    /**
     * No constructor fills these fields, so each stays null until its setter runs, and a freshly
     * created ReportEntity has every section null.
     */
    private ItemTotal accountPay;
    private ItemTotal bigCategoryPay;
    private ItemTotal accountIncome;
    private ItemTotal memberPay;
    private ItemTotal bigCategoryIncome;
    private ItemTotal platformPay;
    private ItemTotal platformIncome;
    private platformOrderNum platformOrderNum;
    private taskOrderNum taskOrderNum;
    private MonthAggregateBean dayAggregate;
    private ItemTotal  memberIncome;

    /**
     * This holds the totals, a free-text remark and a list of ItemTotal entries. The totals are
     * Strings, and nothing here checks that balance relates to income and pay, so any such
     * relation depends on whoever sets the values.
     */
    public static class BalanceAggregateBean implements Serializable{

        private String totalIncome;
        private String balance;
        private String remark;
        private String totalPay;

        public String getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<ItemTotal> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemTotal> itemList) {
            this.itemList = itemList;
        }

        /**
         * The list reference is stored and returned as is, so a caller that mutates the returned
         * list changes the list this object holds.
         */
        private List<ItemTotal> itemList;



    }

    /**
     * This shared total type serves every category, account, member and platform breakdown and the
     * balance items. It holds totals, an outstanding amount, a remark and separate pay and income
     * item lists, and unset fields stay null because no getter supplies a default.
     */
    public static class ItemTotal implements Serializable{

        private String totalBalance;
        /**
         * Because sumdate is typed as Object, callers must check its runtime type before treating
         * it as a date or text, and the class puts no constraint on what is stored.
         */
        private Object sumdate;

        public String getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        private String totalPay;
        private String totalIncome;

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getOutstandingAmount() {
            return outstandingAmount;
        }

        public void setOutstandingAmount(String outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        private String totalAmount;

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public Object getSumdate() {
            return sumdate;
        }

        public void setSumdate(Object sumdate) {
            this.sumdate = sumdate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        private String outstandingAmount;
        private String remark;

        /**
         * Pay entries and income entries live in two separate ItemList lists, and either one is
         * null if never set, so code that iterates them needs a null check first.
         */
        private List<ItemList> payItemList;

        public List<ItemList> getPayItemList() {
            return payItemList;
        }

        public void setPayItemList(List<ItemList> payItemList) {
            this.payItemList = payItemList;
        }

        public List<ItemList> getIncomeItemList() {
            return incomeItemList;
        }

        public void setIncomeItemList(List<ItemList> incomeItemList) {
            this.incomeItemList = incomeItemList;
        }

        private List<ItemList> incomeItemList;


    }

    /**
     * One line item of a breakdown holds a name, a code, an image code, several amounts as
     * Strings, a record count, two int flags and a rate.
     */
    public static class ItemList implements Serializable{

        private String totalAmount;

        private String outstandingAmount;

        /**
         * As a primitive int, an unset count reads as 0 rather than null and cannot be told apart
         * from a real zero.
         */
        private int recordCnt;

        /**
         * These flags are ints rather than booleans, and the class sets no allowed range, so any
         * int value is stored unchanged.
         */
        private int isMaxAmount;
        private int isMaxRecordCnt;


        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getImgCode() {
            return imgCode;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getOutstandingAmount() {
            return outstandingAmount;
        }

        public void setOutstandingAmount(String outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public int getRecordCnt() {
            return recordCnt;
        }

        public void setRecordCnt(int recordCnt) {
            this.recordCnt = recordCnt;
        }

        public int getIsMaxAmount() {
            return isMaxAmount;
        }

        public void setIsMaxAmount(int isMaxAmount) {
            this.isMaxAmount = isMaxAmount;
        }

        public int getIsMaxRecordCnt() {
            return isMaxRecordCnt;
        }

        public void setIsMaxRecordCnt(int isMaxRecordCnt) {
            this.isMaxRecordCnt = isMaxRecordCnt;
        }

        /**
         * The rate is a String, so any percentage parsing or formatting is left to the caller.
         */
        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        private String itemName;
        private String itemCode;


        private String imgCode;

        private String amount;
        private String maxAmount;

        private String rate;


    }


    /**
     * This summary spans a range of periods. It holds income, pay and balance totals, their
     * averages, a commission total, separate remarks for income and pay, begin and end bounds, and
     * a per-period row list.
     */
    public static class MonthAggregateBean implements Serializable{

        public String getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        private String totalIncome;
        private String totalPay;
        /**
         * Both bounds are typed as Object, so their concrete type depends on whatever value was
         * set, and callers should check it before casting.
         */
        private Object beginMonth;
        private Object endMonth;
        private String payAverage;
        private String incomeAverage;
        private String totalCommission;
        private String incomeRemark;
        private String payRemark;
        private String totalBalance;



        /**
         * The rows keep whatever order the setter was given, since nothing here sorts them by
         * month.
         */
        private List<ItemVosBean> itemVos;

        public Object getBeginMonth() {
            return beginMonth;
        }

        public void setBeginMonth(Object beginMonth) {
            this.beginMonth = beginMonth;
        }

        public Object getEndMonth() {
            return endMonth;
        }

        public void setEndMonth(Object endMonth) {
            this.endMonth = endMonth;
        }

        public String getPayAverage() {
            return payAverage;
        }

        public void setPayAverage(String payAverage) {
            this.payAverage = payAverage;
        }

        public String getIncomeAverage() {
            return incomeAverage;
        }

        public void setIncomeAverage(String incomeAverage) {
            this.incomeAverage = incomeAverage;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getIncomeRemark() {
            return incomeRemark;
        }

        public void setIncomeRemark(String incomeRemark) {
            this.incomeRemark = incomeRemark;
        }

        public String getPayRemark() {
            return payRemark;
        }

        public void setPayRemark(String payRemark) {
            this.payRemark = payRemark;
        }

        public List<ItemVosBean> getItemVos() {
            return itemVos;
        }

        public void setItemVos(List<ItemVosBean> itemVos) {
            this.itemVos = itemVos;
        }

        /**
         * One period row holds an int month, the amounts and averages as Strings, three int
         * direction flags and three rate-info Strings. All are stored exactly as given, and no
         * code links the flags or rate texts to the amounts.
         */
        public static class ItemVosBean implements Serializable{
            private int month;
            private String pay;
            private int isPayAsc;
            private int isIncomeAsc;
            private String incomeAverage;
            private String payAverage;
            private String income;
            private String balance;

            public String getIncomeRateInfo() {
                return incomeRateInfo;
            }

            public void setIncomeRateInfo(String incomeRateInfo) {
                this.incomeRateInfo = incomeRateInfo;
            }

            public String getPayRateInfo() {
                return payRateInfo;
            }

            public void setPayRateInfo(String payRateInfo) {
                this.payRateInfo = payRateInfo;
            }

            public String getBalanceRateInfo() {
                return balanceRateInfo;
            }

            public void setBalanceRateInfo(String balanceRateInfo) {
                this.balanceRateInfo = balanceRateInfo;
            }

            public int getIsBalanceAsc() {
                return isBalanceAsc;
            }

            public void setIsBalanceAsc(int isBalanceAsc) {
                this.isBalanceAsc = isBalanceAsc;
            }

            /**
             * These rate-info fields are declared after their accessors, which Java allows, and
             * like the other Strings they start as null.
             */
            private String incomeRateInfo;
            private String payRateInfo;

            private String balanceRateInfo;
            private int isBalanceAsc;

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getPayAverage() {
                return payAverage;
            }

            public void setPayAverage(String payAverage) {
                this.payAverage = payAverage;
            }

            public String getIncomeAverage() {
                return incomeAverage;
            }

            public void setIncomeAverage(String incomeAverage) {
                this.incomeAverage = incomeAverage;
            }

            public int getIsIncomeAsc() {
                return isIncomeAsc;
            }

            public void setIsIncomeAsc(int isIncomeAsc) {
                this.isIncomeAsc = isIncomeAsc;
            }

            public int getIsPayAsc() {
                return isPayAsc;
            }

            public void setIsPayAsc(int isPayAsc) {
                this.isPayAsc = isPayAsc;
            }
        }
    }


    /**
     * Order counts are grouped by platform as a total plus per-platform rows. Nothing ties
     * totalNum to the sum of the row num values, so the two can disagree if they are set
     * separately.
     */
    public static class platformOrderNum implements Serializable{

        private int totalNum;

        private List<ItemVosBean> itemVos;


        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<ItemVosBean> getItemVos() {
            return itemVos;
        }

        public void setItemVos(List<ItemVosBean> itemVos) {
            this.itemVos = itemVos;
        }

        /**
         * This ItemVosBean is a separate class from the ones nested in MonthAggregateBean and
         * taskOrderNum. Inside platformOrderNum the short name resolves to this class, but code
         * elsewhere must qualify it to get the right type.
         */
        public static class ItemVosBean implements Serializable{

            private int num;
            private String platformCode;
            private String platformName;
            /**
             * This field is held as Object, unlike the typed lists elsewhere, so a reader must
             * check its runtime type before use.
             */
            private Object itemList;
            private String imgCode;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }

            public String getPlatformName() {
                return platformName;
            }

            public void setPlatformName(String platformName) {
                this.platformName = platformName;
            }

            public String getImgCode() {
                return imgCode;
            }

            public void setImgCode(String imgCode) {
                this.imgCode = imgCode;
            }

            public Object getItemList() {
                return itemList;
            }

            public void setItemList(Object itemList) {
                this.itemList = itemList;
            }
        }
    }

    /**
     * Order counts are grouped by task type, with a total and per-type rows, and each row carries
     * a further breakdown by account code.
     */
    public static class taskOrderNum implements Serializable{

        private int totalNum;
        private List<ItemVosBean> itemVos;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<ItemVosBean> getItemVos() {
            return itemVos;
        }

        public void setItemVos(List<ItemVosBean> itemVos) {
            this.itemVos = itemVos;
        }

        /**
         * This is the task-type row, kept distinct from the platform ItemVosBean by its enclosing
         * class. It adds taskTypeCode, taskTypeName and the per-account list.
         */
        public static class ItemVosBean implements Serializable{

            private String taskTypeCode;
            private int num;
            private String taskTypeName;
            private String imgCode;
            /**
             * These are per-account counts under one task type, and no code checks that their num
             * values add up to the row's num.
             */
            private List<AccountNumItemVosBean> accountNumItemVos;



            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getTaskTypeCode() {
                return taskTypeCode;
            }

            public void setTaskTypeCode(String taskTypeCode) {
                this.taskTypeCode = taskTypeCode;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public void setTaskTypeName(String taskTypeName) {
                this.taskTypeName = taskTypeName;
            }

            public String getImgCode() {
                return imgCode;
            }

            public void setImgCode(String imgCode) {
                this.imgCode = imgCode;
            }

            public List<AccountNumItemVosBean> getAccountNumItemVos() {
                return accountNumItemVos;
            }

            public void setAccountNumItemVos(List<AccountNumItemVosBean> accountNumItemVos) {
                this.accountNumItemVos = accountNumItemVos;
            }

            /**
             * The leaf of the task-order tree holds an account code and its count, and num reads 0
             * when it was never set.
             */
            public static class AccountNumItemVosBean implements Serializable{

                private String accountCode;
                private int num;

                public String getAccountCode() {
                    return accountCode;
                }

                public void setAccountCode(String accountCode) {
                    this.accountCode = accountCode;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
