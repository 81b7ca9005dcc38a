/*
 * A single record row for the multi-type record lists: many mostly read-write fields, a view type
 * derived from recordType, and Android Parcelable support so an instance can be written to a
 * Parcel and rebuilt from it. As a LeafRow at level 1 it sits beneath level-0 ListHeader rows and
 * never expands. writeToParcel and the Parcel constructor must handle the parcelled fields in the
 * same order with matching read and write calls, and CREATOR is the entry point the platform uses
 * to rebuild instances. Rows are built either empty and then filled by setters, or all at once
 * through the long constructor.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainNormalSectionItem implements Parcelable, MultiItemEntity, LeafRow {

    /**
     * Boxed fields such as this Long may be null. Those in the parcel are written with writeValue,
     * which records null, so a null comes back as null.
     */
    private Long tableId;
    private Long id;
    private Long oldId;
    /**
     * Primitive ints default to 0 and are parcelled with writeInt, so they can never carry null.
     */
    private int userId;
    /**
     * Integer rather than int, so unlike userId it can hold null.
     */
    private Integer cashbookId;
    private String cashbookName;
    private String cashbookTypeCode;
    private Integer cashbookTypeId;
    private String year;
    private String month;
    private String day;
    private String date;
    private String dayOfWeek;
    private String time;
    /**
     * A primitive long, parcelled with writeLong. The no-argument constructor leaves it at 0.
     */
    private long eventDate;
    private String categoryType;
    private String categoryTypeName;
    private String categoryCode;
    private String categoryCodeName;
    private Integer assetAccountId;
    private String assetAccountName;
    private String imgUrls;
    private String member;
    /**
     * Like principal, commission and the other value fields, this is held as a String; the class
     * does no parsing or arithmetic on it.
     */
    private String amount;
    private int isSelf;
    private String imgCode;
    /**
     * Parcelled with writeList and readList. After unparcelling it is always a new ArrayList,
     * never the list object of the writing side.
     */
    private List<MemberEntity> memberInfoList;
    private Long originId;
    private int isCycle;
    private String cycleType;
    private int isLimit;
    /**
     * Time values here and in lastUpdateTime, taskSyncTime and expectedTime are boxed Longs that
     * may be null, whereas eventDate is a primitive long.
     */
    private Long cycleEndTime;
    private Long lastUpdateTime;
    private Long taskRecordId;
    private String principal;
    private String commission;
    private int state;
    private int isClearPrincipal;
    private int isClearCommission;
    private int isDoubt;
    private Integer taskClass;
    private String platformName;
    private String platformCode;
    private String taskType;
    private String taskTypeName;
    private String taskShop;
    private String taskName;
    private String taskId;
    private String taskPlatformId;
    private Long taskAccountId;
    private String taskAccountCode;
    private Long platformAccountId;
    private String platformAccountCode;
    private String taskExternalId;
    private String taskExternalMobile;
    private Integer paymentMethod;
    private Integer received;
    private Integer isManualMod;
    private Integer isSyncTask;
    private Long taskSyncTime;
    private String remark;
    private int isSyncApp;
    private Integer withdrawType;
    private Integer status;
    private String statusStr;
    private Long expectedTime;
    private Integer isAssetMod;
    private String assetAccountBalance;
    private String action;
    private String transferAssetAccountName;
    private int source;
    /**
     * Drives getItemType: 1 and 3 each select their own view type, and every other value,
     * including the default 0, falls through to 4.
     */
    private int recordType;
    private int isSync;
    private int isDelete;
    /**
     * The only boolean field. In the parcel it travels as a single byte, and any non-zero byte is
     * read back as true.
     */
    private boolean isSelect;
    /**
     * rebate, redPacket and totalCommission have getters but no setters or constructor parameters.
     * Only the Parcel constructor or reflective filling assigns them; otherwise they read null.
     */
    private String rebate;
    private String redPacket;
    private String totalCommission;
    /**
     * The debit fields have setters but no getters in this class. debitRefId is a primitive long,
     * so it stays 0 until a value is set.
     */
    private long debitRefId;
    private String debitName;
    private Long debitPredictTime;

    /** Task records are type 2, withdraw records type 3 and cash records type 4 in the record lists. */
    @Override
    public int getItemType() {
        // Trace: recordType 1 returns 2; recordType 3 returns 3 through the ternary below; 0, 2
        // and 5 all return 4.
        if (recordType == 1) {
            return 2;
        }
        return recordType == 3 ? 3 : 4;
    }

    @Override
    public int getLevel() {
        // Level 1 is one below ListHeader's level 0, so records sit beneath their date header
        // wherever the list uses levels.
        return 1;
    }

    /**
     * Leaves every field at its default: null for objects and boxed values, 0 for int and long,
     * false for isSelect. Callers then fill the item through setters.
     */
    public MainNormalSectionItem() {
    }

    /**
     * Assigns each parameter to the field of the same name in declaration order. rebate,
     * redPacket, totalCommission and the three debit fields are not parameters, so they keep their
     * defaults of null or 0 when this constructor is used.
     */
    public MainNormalSectionItem(Long tableId, Long id, Long oldId, int userId, Integer cashbookId, String cashbookName, String cashbookTypeCode, Integer cashbookTypeId, String year, String month, String day, String date, String dayOfWeek, String time, long eventDate, String categoryType, String categoryTypeName, String categoryCode, String categoryCodeName, Integer assetAccountId, String assetAccountName, String imgUrls, String member, String amount, int isSelf, String imgCode, List<MemberEntity> memberInfoList, Long originId, int isCycle, String cycleType, int isLimit, Long cycleEndTime, Long lastUpdateTime, Long taskRecordId, String principal, String commission, int state, int isClearPrincipal, int isClearCommission, int isDoubt, Integer taskClass, String platformName, String platformCode, String taskType, String taskTypeName, String taskShop, String taskName, String taskId, String taskPlatformId, Long taskAccountId, String taskAccountCode, Long platformAccountId, String platformAccountCode, String taskExternalId, String taskExternalMobile, Integer paymentMethod, Integer received, Integer isManualMod, Integer isSyncTask, Long taskSyncTime, String remark, int isSyncApp, Integer withdrawType, Integer status, String statusStr, Long expectedTime, Integer isAssetMod, String assetAccountBalance, String action, String transferAssetAccountName, int source, int recordType, int isSync, int isDelete, boolean isSelect) {
        this.tableId = tableId;
        this.id = id;
        this.oldId = oldId;
        this.userId = userId;
        this.cashbookId = cashbookId;
        this.cashbookName = cashbookName;
        this.cashbookTypeCode = cashbookTypeCode;
        this.cashbookTypeId = cashbookTypeId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.dayOfWeek = dayOfWeek;
        this.time = time;
        this.eventDate = eventDate;
        this.categoryType = categoryType;
        this.categoryTypeName = categoryTypeName;
        this.categoryCode = categoryCode;
        this.categoryCodeName = categoryCodeName;
        this.assetAccountId = assetAccountId;
        this.assetAccountName = assetAccountName;
        this.imgUrls = imgUrls;
        this.member = member;
        this.amount = amount;
        this.isSelf = isSelf;
        this.imgCode = imgCode;
        // The caller's list reference is stored as is, so later changes to that list also show in
        // this item.
        this.memberInfoList = memberInfoList;
        this.originId = originId;
        this.isCycle = isCycle;
        this.cycleType = cycleType;
        this.isLimit = isLimit;
        this.cycleEndTime = cycleEndTime;
        this.lastUpdateTime = lastUpdateTime;
        this.taskRecordId = taskRecordId;
        this.principal = principal;
        this.commission = commission;
        this.state = state;
        this.isClearPrincipal = isClearPrincipal;
        this.isClearCommission = isClearCommission;
        this.isDoubt = isDoubt;
        this.taskClass = taskClass;
        this.platformName = platformName;
        this.platformCode = platformCode;
        this.taskType = taskType;
        this.taskTypeName = taskTypeName;
        this.taskShop = taskShop;
        this.taskName = taskName;
        this.taskId = taskId;
        this.taskPlatformId = taskPlatformId;
        this.taskAccountId = taskAccountId;
        this.taskAccountCode = taskAccountCode;
        this.platformAccountId = platformAccountId;
        this.platformAccountCode = platformAccountCode;
        this.taskExternalId = taskExternalId;
        this.taskExternalMobile = taskExternalMobile;
        this.paymentMethod = paymentMethod;
        this.received = received;
        this.isManualMod = isManualMod;
        this.isSyncTask = isSyncTask;
        this.taskSyncTime = taskSyncTime;
        this.remark = remark;
        this.isSyncApp = isSyncApp;
        this.withdrawType = withdrawType;
        this.status = status;
        this.statusStr = statusStr;
        this.expectedTime = expectedTime;
        this.isAssetMod = isAssetMod;
        this.assetAccountBalance = assetAccountBalance;
        this.action = action;
        this.transferAssetAccountName = transferAssetAccountName;
        this.source = source;
        this.recordType = recordType;
        this.isSync = isSync;
        this.isDelete = isDelete;
        this.isSelect = isSelect;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOldId() {
        return oldId;
    }

    public void setOldId(Long oldId) {
        this.oldId = oldId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Integer getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(Integer cashbookId) {
        this.cashbookId = cashbookId;
    }

    public String getCashbookName() {
        return cashbookName;
    }

    public void setCashbookName(String cashbookName) {
        this.cashbookName = cashbookName;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public Integer getCashbookTypeId() {
        return cashbookTypeId;
    }

    public void setCashbookTypeId(Integer cashbookTypeId) {
        this.cashbookTypeId = cashbookTypeId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getEventDate() {
        return eventDate;
    }

    public void setEventDate(long eventDate) {
        this.eventDate = eventDate;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryTypeName() {
        return categoryTypeName;
    }

    public void setCategoryTypeName(String categoryTypeName) {
        this.categoryTypeName = categoryTypeName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryCodeName() {
        return categoryCodeName;
    }

    public void setCategoryCodeName(String categoryCodeName) {
        this.categoryCodeName = categoryCodeName;
    }

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public String getAssetAccountName() {
        return assetAccountName;
    }

    public void setAssetAccountName(String assetAccountName) {
        this.assetAccountName = assetAccountName;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public List<MemberEntity> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MemberEntity> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public Long getOriginId() {
        return originId;
    }

    public void setOriginId(Long originId) {
        this.originId = originId;
    }

    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public Long getCycleEndTime() {
        return cycleEndTime;
    }

    public void setCycleEndTime(Long cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Long getTaskRecordId() {
        return taskRecordId;
    }

    public void setTaskRecordId(Long taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsClearPrincipal() {
        return isClearPrincipal;
    }

    public void setIsClearPrincipal(int isClearPrincipal) {
        this.isClearPrincipal = isClearPrincipal;
    }

    public int getIsClearCommission() {
        return isClearCommission;
    }

    public void setIsClearCommission(int isClearCommission) {
        this.isClearCommission = isClearCommission;
    }

    public int getIsDoubt() {
        return isDoubt;
    }

    public void setIsDoubt(int isDoubt) {
        this.isDoubt = isDoubt;
    }

    public Integer getTaskClass() {
        return taskClass;
    }

    public void setTaskClass(Integer taskClass) {
        this.taskClass = taskClass;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getTaskShop() {
        return taskShop;
    }

    public void setTaskShop(String taskShop) {
        this.taskShop = taskShop;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskPlatformId() {
        return taskPlatformId;
    }

    public void setTaskPlatformId(String taskPlatformId) {
        this.taskPlatformId = taskPlatformId;
    }

    public Long getTaskAccountId() {
        return taskAccountId;
    }

    public void setTaskAccountId(Long taskAccountId) {
        this.taskAccountId = taskAccountId;
    }

    public String getTaskAccountCode() {
        return taskAccountCode;
    }

    public void setTaskAccountCode(String taskAccountCode) {
        this.taskAccountCode = taskAccountCode;
    }

    public Long getPlatformAccountId() {
        return platformAccountId;
    }

    public void setPlatformAccountId(Long platformAccountId) {
        this.platformAccountId = platformAccountId;
    }

    public String getPlatformAccountCode() {
        return platformAccountCode;
    }

    public void setPlatformAccountCode(String platformAccountCode) {
        this.platformAccountCode = platformAccountCode;
    }

    public String getTaskExternalId() {
        return taskExternalId;
    }

    public void setTaskExternalId(String taskExternalId) {
        this.taskExternalId = taskExternalId;
    }

    public String getTaskExternalMobile() {
        return taskExternalMobile;
    }

    public void setTaskExternalMobile(String taskExternalMobile) {
        this.taskExternalMobile = taskExternalMobile;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Integer getReceived() {
        return received;
    }

    public void setReceived(Integer received) {
        this.received = received;
    }

    public Integer getIsManualMod() {
        return isManualMod;
    }

    public void setIsManualMod(Integer isManualMod) {
        this.isManualMod = isManualMod;
    }

    public Integer getIsSyncTask() {
        return isSyncTask;
    }

    public void setIsSyncTask(Integer isSyncTask) {
        this.isSyncTask = isSyncTask;
    }

    public Long getTaskSyncTime() {
        return taskSyncTime;
    }

    public void setTaskSyncTime(Long taskSyncTime) {
        this.taskSyncTime = taskSyncTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsSyncApp() {
        return isSyncApp;
    }

    public void setIsSyncApp(int isSyncApp) {
        this.isSyncApp = isSyncApp;
    }

    public Integer getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(Integer withdrawType) {
        this.withdrawType = withdrawType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public Long getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(Long expectedTime) {
        this.expectedTime = expectedTime;
    }

    public Integer getIsAssetMod() {
        return isAssetMod;
    }

    public void setIsAssetMod(Integer isAssetMod) {
        this.isAssetMod = isAssetMod;
    }

    public String getAssetAccountBalance() {
        return assetAccountBalance;
    }

    public void setAssetAccountBalance(String assetAccountBalance) {
        this.assetAccountBalance = assetAccountBalance;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTransferAssetAccountName() {
        return transferAssetAccountName;
    }

    public void setTransferAssetAccountName(String transferAssetAccountName) {
        this.transferAssetAccountName = transferAssetAccountName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setDebitRefId(long debitRefId) {
        this.debitRefId = debitRefId;
    }

    public void setDebitName(String debitName) {
        this.debitName = debitName;
    }

    public void setDebitPredictTime(Long debitPredictTime) {
        this.debitPredictTime = debitPredictTime;
    }

    /**
     * Rebuilds an item by reading values in exactly the order writeToParcel wrote them. A Parcel
     * carries no field names, so any swap, insertion or removal on one side shifts every later
     * read. Example: if writeToParcel gained a writeString before tableId, the first readValue
     * here would consume that string, and every following field would be off by one. The
     * constructor is protected and reached through CREATOR.
     */
    protected MainNormalSectionItem(Parcel in) {
        // readValue returns whatever writeValue stored, including null. The class loader argument
        // is what Parcel uses to resolve the stored value's class.
        this.tableId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.oldId = (Long) in.readValue(Long.class.getClassLoader());
        // Primitives use readInt and readLong to match writeInt and writeLong. Reading them with
        // readValue would misparse, because writeValue also stores a type tag that plain writes
        // omit.
        this.userId = in.readInt();
        this.cashbookId = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString returns null when null was written, so String fields keep null across the
        // round trip.
        this.cashbookName = in.readString();
        this.cashbookTypeCode = in.readString();
        this.cashbookTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.year = in.readString();
        this.month = in.readString();
        this.day = in.readString();
        this.date = in.readString();
        this.dayOfWeek = in.readString();
        this.time = in.readString();
        this.eventDate = in.readLong();
        this.categoryType = in.readString();
        this.categoryTypeName = in.readString();
        this.categoryCode = in.readString();
        this.categoryCodeName = in.readString();
        this.assetAccountId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.assetAccountName = in.readString();
        this.imgUrls = in.readString();
        this.member = in.readString();
        this.amount = in.readString();
        this.isSelf = in.readInt();
        this.imgCode = in.readString();
        // A new list is created first because readList adds elements into the list it is given
        // rather than returning one. The elements are rebuilt with MemberEntity's class loader.
        this.memberInfoList = new ArrayList<MemberEntity>();
        in.readList(this.memberInfoList, MemberEntity.class.getClassLoader());
        this.originId = (Long) in.readValue(Long.class.getClassLoader());
        this.isCycle = in.readInt();
        this.cycleType = in.readString();
        this.isLimit = in.readInt();
        this.cycleEndTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.taskRecordId = (Long) in.readValue(Long.class.getClassLoader());
        this.principal = in.readString();
        this.commission = in.readString();
        this.state = in.readInt();
        this.isClearPrincipal = in.readInt();
        this.isClearCommission = in.readInt();
        this.isDoubt = in.readInt();
        this.taskClass = (Integer) in.readValue(Integer.class.getClassLoader());
        this.platformName = in.readString();
        this.platformCode = in.readString();
        this.taskType = in.readString();
        this.taskTypeName = in.readString();
        this.taskShop = in.readString();
        this.taskName = in.readString();
        this.taskId = in.readString();
        this.taskPlatformId = in.readString();
        this.taskAccountId = (Long) in.readValue(Long.class.getClassLoader());
        this.taskAccountCode = in.readString();
        this.platformAccountId = (Long) in.readValue(Long.class.getClassLoader());
        this.platformAccountCode = in.readString();
        this.taskExternalId = in.readString();
        this.taskExternalMobile = in.readString();
        this.paymentMethod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.received = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isManualMod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSyncTask = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taskSyncTime = (Long) in.readValue(Long.class.getClassLoader());
        this.remark = in.readString();
        this.isSyncApp = in.readInt();
        this.withdrawType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusStr = in.readString();
        this.expectedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.isAssetMod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.assetAccountBalance = in.readString();
        this.action = in.readString();
        this.transferAssetAccountName = in.readString();
        this.source = in.readInt();
        // recordType is restored here, so getItemType on the rebuilt item selects the same view
        // type as on the original.
        this.recordType = in.readInt();
        this.isSync = in.readInt();
        this.isDelete = in.readInt();
        // Any non-zero byte restores true, mirroring the 1 or 0 byte that writeToParcel writes for
        // isSelect.
        this.isSelect = in.readByte() != 0;
        this.rebate = in.readString();
        this.redPacket = in.readString();
        this.totalCommission = in.readString();
        // The last value read. Adding new fields at the end on both sides leaves every earlier
        // read in place.
        this.debitRefId = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parcelled fields in a fixed order that the Parcel constructor reads back
        // identically; flags is not consulted. Boxed fields go through writeValue, which stores a
        // type tag, so both null and non-null values round-trip.
        dest.writeValue(this.tableId);
        dest.writeValue(this.id);
        dest.writeValue(this.oldId);
        // Primitives go through writeInt or writeLong with no tag, so the reader must use the
        // matching readInt or readLong.
        dest.writeInt(this.userId);
        dest.writeValue(this.cashbookId);
        // writeString accepts null, and the reader gets null back.
        dest.writeString(this.cashbookName);
        dest.writeString(this.cashbookTypeCode);
        dest.writeValue(this.cashbookTypeId);
        dest.writeString(this.year);
        dest.writeString(this.month);
        dest.writeString(this.day);
        dest.writeString(this.date);
        dest.writeString(this.dayOfWeek);
        dest.writeString(this.time);
        dest.writeLong(this.eventDate);
        dest.writeString(this.categoryType);
        dest.writeString(this.categoryTypeName);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryCodeName);
        dest.writeValue(this.assetAccountId);
        dest.writeString(this.assetAccountName);
        dest.writeString(this.imgUrls);
        dest.writeString(this.member);
        dest.writeString(this.amount);
        dest.writeInt(this.isSelf);
        dest.writeString(this.imgCode);
        // writeList stores the size and each element, and readList in the constructor rebuilds
        // them into a new ArrayList.
        dest.writeList(this.memberInfoList);
        dest.writeValue(this.originId);
        dest.writeInt(this.isCycle);
        dest.writeString(this.cycleType);
        dest.writeInt(this.isLimit);
        dest.writeValue(this.cycleEndTime);
        dest.writeValue(this.lastUpdateTime);
        dest.writeValue(this.taskRecordId);
        dest.writeString(this.principal);
        dest.writeString(this.commission);
        dest.writeInt(this.state);
        dest.writeInt(this.isClearPrincipal);
        dest.writeInt(this.isClearCommission);
        dest.writeInt(this.isDoubt);
        dest.writeValue(this.taskClass);
        dest.writeString(this.platformName);
        dest.writeString(this.platformCode);
        dest.writeString(this.taskType);
        dest.writeString(this.taskTypeName);
        dest.writeString(this.taskShop);
        dest.writeString(this.taskName);
        dest.writeString(this.taskId);
        dest.writeString(this.taskPlatformId);
        dest.writeValue(this.taskAccountId);
        dest.writeString(this.taskAccountCode);
        dest.writeValue(this.platformAccountId);
        dest.writeString(this.platformAccountCode);
        dest.writeString(this.taskExternalId);
        dest.writeString(this.taskExternalMobile);
        dest.writeValue(this.paymentMethod);
        dest.writeValue(this.received);
        dest.writeValue(this.isManualMod);
        dest.writeValue(this.isSyncTask);
        dest.writeValue(this.taskSyncTime);
        dest.writeString(this.remark);
        dest.writeInt(this.isSyncApp);
        dest.writeValue(this.withdrawType);
        dest.writeValue(this.status);
        dest.writeString(this.statusStr);
        dest.writeValue(this.expectedTime);
        dest.writeValue(this.isAssetMod);
        dest.writeString(this.assetAccountBalance);
        dest.writeString(this.action);
        dest.writeString(this.transferAssetAccountName);
        dest.writeInt(this.source);
        // recordType must survive the parcel so the rebuilt row keeps its view type.
        dest.writeInt(this.recordType);
        dest.writeInt(this.isSync);
        dest.writeInt(this.isDelete);
        // A boolean is encoded as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.rebate);
        dest.writeString(this.redPacket);
        dest.writeString(this.totalCommission);
        // The last value written; it must also stay the last value read in the Parcel constructor.
        dest.writeLong(this.debitRefId);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild items from a
     * Parcel, so renaming it or making it non-static breaks unparcelling at runtime.
     */
    public static final Creator<MainNormalSectionItem> CREATOR = new Creator<MainNormalSectionItem>() {
        @Override
        public MainNormalSectionItem createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the fields in
            // writeToParcel order.
            return new MainNormalSectionItem(source);
        }

        @Override
        public MainNormalSectionItem[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which Parcel needs for
            // typed arrays of this class.
            return new MainNormalSectionItem[size];
        }
    };
}
