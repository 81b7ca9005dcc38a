/*
 * Bundles one full snapshot of data in a single object: an asset list item, a cashbook list, a
 * records block, and lists of categories, members, task accounts and task types. Every field is
 * reached only through a plain getter and setter, and no method here builds, merges or checks the
 * parts, so any of them may be null. The nested RecordsBean groups three record lists with their
 * end flags.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AllDataItem {

    private AssertListItem asset;
    private AccountBookList cashbook;
    private RecordsBean records;

    private List<CategoryItem> categories;
    private List<MemberEntity> members;
    /**
     * This list's accessors are getThirdAccounts and setThirdAccounts, not names taken from
     * taskAccountVos, so search for those when tracing where it is read or filled.
     */
    private List<TaskAccountEntity> taskAccountVos;
    private List<TaskTypeEntity> taskTypes;

    public AssertListItem getAsset() {
        return asset;
    }

    public void setAsset(AssertListItem asset) {
        this.asset = asset;
    }

    public AccountBookList getCashbook() {
        return cashbook;
    }

    public void setCashbook(AccountBookList cashbook) {
        this.cashbook = cashbook;
    }

    public RecordsBean getRecords() {
        return records;
    }

    public void setRecords(RecordsBean records) {
        this.records = records;
    }

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryItem> categories) {
        this.categories = categories;
    }

    public List<MemberEntity> getMembers() {
        return members;
    }

    public void setMembers(List<MemberEntity> members) {
        this.members = members;
    }

    public List<TaskAccountEntity> getThirdAccounts() {
        return taskAccountVos;
    }

    public void setThirdAccounts(List<TaskAccountEntity> taskAccountVos) {
        this.taskAccountVos = taskAccountVos;
    }

    public List<TaskTypeEntity> getTaskTypes() {
        return taskTypes;
    }

    public void setTaskTypes(List<TaskTypeEntity> taskTypes) {
        this.taskTypes = taskTypes;
    }

    /**
     * Has the same seven fields as AllRecordBean but none of its maximum-id fields, so moving data
     * between the two leaves those ids unset.
     */
    public static class RecordsBean {
        /**
         * End flags are boxed Integers; an unset flag is null, so unboxing it to int throws rather
         * than reading as zero.
         */
        private Integer isEnd;
        private Integer isTaskRecordEnd;
        private Integer isCashRecordEnd;
        private Integer isWithdrawEnd;
        /**
         * Each list is set and read as a whole reference, and the getters hand back the stored
         * list itself, so changes a caller makes to it show up here.
         */
        private List<MainNormalSectionItem> taskRecordList;
        private List<MainNormalSectionItem> cashRecordList;
        private List<MainNormalSectionItem> withdrawRecordList;

        public List<MainNormalSectionItem> getTaskRecordList() {
            return taskRecordList;
        }

        public void setTaskRecordList(List<MainNormalSectionItem> taskRecordList) {
            this.taskRecordList = taskRecordList;
        }

        public List<MainNormalSectionItem> getCashRecordList() {
            return cashRecordList;
        }

        public void setCashRecordList(List<MainNormalSectionItem> cashRecordList) {
            this.cashRecordList = cashRecordList;
        }

        public List<MainNormalSectionItem> getWithdrawRecordList() {
            return withdrawRecordList;
        }

        public void setWithdrawRecordList(List<MainNormalSectionItem> withdrawRecordList) {
            this.withdrawRecordList = withdrawRecordList;
        }

        public Integer getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(Integer isEnd) {
            this.isEnd = isEnd;
        }

        public Integer getIsTaskRecordEnd() {
            return isTaskRecordEnd;
        }

        public void setIsTaskRecordEnd(Integer isTaskRecordEnd) {
            this.isTaskRecordEnd = isTaskRecordEnd;
        }

        public Integer getIsCashRecordEnd() {
            return isCashRecordEnd;
        }

        public void setIsCashRecordEnd(Integer isCashRecordEnd) {
            this.isCashRecordEnd = isCashRecordEnd;
        }

        public Integer getIsWithdrawEnd() {
            return isWithdrawEnd;
        }

        public void setIsWithdrawEnd(Integer isWithdrawEnd) {
            this.isWithdrawEnd = isWithdrawEnd;
        }
    }
}
