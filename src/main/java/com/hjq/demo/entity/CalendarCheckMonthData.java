/*
 * Holds one month's calendar summary, of which only the task platform part has a typed shape; the
 * day list and the cash, task and withdraw day summaries are untyped Objects. The typed part nests
 * three levels: a summary with an end flag holds platform entries, each platform holds day
 * entries, and each day holds single task records. Every level implements MultiItemEntity and
 * returns a fixed item type, so rows from different levels can share one multi-type adapter. All
 * other methods are plain getters and setters.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CalendarCheckMonthData {


    /**
     * These four fields are typed Object, so nothing about their shape is fixed here; a caller
     * must check the runtime type before casting, and a wrong guess throws ClassCastException.
     */
    private Object days;
    private Object cashRecordDaySummary;
    private Object taskRecordDaySummary;
    /**
     * The only typed summary; it is null until set, so read its nested lists only after a null
     * check.
     */
    private TaskRecordPlatformSummaryBean taskRecordPlatformSummary;
    private Object withdrawRecordDaySummary;

    public Object getDays() {
        return days;
    }

    public void setDays(Object days) {
        this.days = days;
    }

    public Object getCashRecordDaySummary() {
        return cashRecordDaySummary;
    }

    public void setCashRecordDaySummary(Object cashRecordDaySummary) {
        this.cashRecordDaySummary = cashRecordDaySummary;
    }

    public Object getTaskRecordDaySummary() {
        return taskRecordDaySummary;
    }

    public void setTaskRecordDaySummary(Object taskRecordDaySummary) {
        this.taskRecordDaySummary = taskRecordDaySummary;
    }

    public TaskRecordPlatformSummaryBean getTaskRecordPlatformSummary() {
        return taskRecordPlatformSummary;
    }

    public void setTaskRecordPlatformSummary(TaskRecordPlatformSummaryBean taskRecordPlatformSummary) {
        this.taskRecordPlatformSummary = taskRecordPlatformSummary;
    }

    public Object getWithdrawRecordDaySummary() {
        return withdrawRecordDaySummary;
    }

    public void setWithdrawRecordDaySummary(Object withdrawRecordDaySummary) {
        this.withdrawRecordDaySummary = withdrawRecordDaySummary;
    }

    /**
     * Top of the typed hierarchy: an end flag plus the per-platform entries for the month.
     */
    public static class TaskRecordPlatformSummaryBean {

        /**
         * The end flag is a primitive int, so an unset one reads as 0 rather than null; no range
         * is checked here.
         */
        private int isEnd;
        /**
         * The getter and setter pass this list by reference; the object neither copies nor checks
         * it, so it may be null or empty.
         */
        private List<TaskRecordPlatformDetailSummariesBean> taskRecordPlatformDetailSummaries;

        public int getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public List<TaskRecordPlatformDetailSummariesBean> getTaskRecordPlatformDetailSummaries() {
            return taskRecordPlatformDetailSummaries;
        }

        public void setTaskRecordPlatformDetailSummaries(List<TaskRecordPlatformDetailSummariesBean> taskRecordPlatformDetailSummaries) {
            this.taskRecordPlatformDetailSummaries = taskRecordPlatformDetailSummaries;
        }

        /**
         * One platform's totals for the month: name, code, image code, principal and commission,
         * and its day entries.
         */
        public static class TaskRecordPlatformDetailSummariesBean implements MultiItemEntity {

            private String platformName;
            private String platformCode;
            private String imgCode;
            /**
             * Principal and commission arrive as text and are not parsed or summed here; nothing
             * ties them to the totals of the day entries below.
             */
            private String principal;
            private String commission;
            /**
             * Day entries for this platform, each carrying its own records; the list is stored as
             * given.
             */
            private List<TaskRecordDaySummariesBean> taskRecordDaySummaries;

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

            public String getImgCode() {
                return imgCode;
            }

            public void setImgCode(String imgCode) {
                this.imgCode = imgCode;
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

            public List<TaskRecordDaySummariesBean> getTaskRecordDaySummaries() {
                return taskRecordDaySummaries;
            }

            public void setTaskRecordDaySummaries(List<TaskRecordDaySummariesBean> taskRecordDaySummaries) {
                this.taskRecordDaySummaries = taskRecordDaySummaries;
            }


            /**
             * Returns 0 for every platform row whatever its data; an adapter keyed on item type
             * picks the layout registered for 0, so changing this constant changes which layout
             * these rows get.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * One day under a platform: a date string, that day's principal and commission as
             * text, and its single records.
             */
            public static class TaskRecordDaySummariesBean implements MultiItemEntity {

                /**
                 * The date is a string and is not parsed here, so its format is whatever the
                 * setter was given.
                 */
                private String date;
                private String principal;
                private String commission;
                /**
                 * Records for this day; may be null or empty, and the getter returns the stored
                 * list itself.
                 */
                private List<TaskRecordListVosBean> taskRecordListVos;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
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

                public List<TaskRecordListVosBean> getTaskRecordListVos() {
                    return taskRecordListVos;
                }

                public void setTaskRecordListVos(List<TaskRecordListVosBean> taskRecordListVos) {
                    this.taskRecordListVos = taskRecordListVos;
                }

                /**
                 * Returns 1 for every day row, distinct from the platform and record values, so
                 * days can get their own layout; if two levels shared a value, their rows would
                 * get the same layout.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }

                /**
                 * One task record: ids and names of its cashbook, platform and task type, amounts
                 * as text, several int flags, a remark, image data and task details, at the lowest
                 * level of the hierarchy.
                 */
                public static class TaskRecordListVosBean implements MultiItemEntity {

                    /**
                     * The record id is a primitive long and the cashbook id an int, so both read
                     * as 0 when unset.
                     */
                    private long id;
                    private int cashbookId;
                    private String cashbookTypeCode;
                    private String cashbookName;
                    /**
                     * Two times are kept, a text time and a long eventDate; nothing here derives
                     * one from the other or keeps them in step.
                     */
                    private String time;
                    private long eventDate;
                    /**
                     * Principal and commission are text here as well; this class does not add them
                     * into the day totals.
                     */
                    private String principal;
                    private String commission;
                    /**
                     * The clear and doubt flags are plain ints, not booleans; they read as 0 when
                     * unset and no range is enforced.
                     */
                    private int isClearPrincipal;
                    private int isClearCommission;
                    private int isDoubt;
                    private String platformCode;
                    private String platformName;
                    /**
                     * The task type is kept as a code and a name that are set separately and may
                     * disagree; the same holds for the platform code and name.
                     */
                    private String taskType;
                    private String taskTypeName;
                    private String remark;
                    private String imgCode;
                    /**
                     * Image URLs, task name and task id are untyped Objects; a caller must check
                     * the runtime type before casting any of them.
                     */
                    private Object imgUrls;
                    private Object taskName;
                    private Object taskId;
                    private String taskAccountCode;
                    private String taskShop;
                    /**
                     * The sync flag is another plain int that reads as 0 until set.
                     */
                    private int isSyncTask;


                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public int getCashbookId() {
                        return cashbookId;
                    }

                    public void setCashbookId(int cashbookId) {
                        this.cashbookId = cashbookId;
                    }

                    public String getCashbookTypeCode() {
                        return cashbookTypeCode;
                    }

                    public void setCashbookTypeCode(String cashbookTypeCode) {
                        this.cashbookTypeCode = cashbookTypeCode;
                    }

                    public String getCashbookName() {
                        return cashbookName;
                    }

                    public void setCashbookName(String cashbookName) {
                        this.cashbookName = cashbookName;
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

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public String getImgCode() {
                        return imgCode;
                    }

                    public void setImgCode(String imgCode) {
                        this.imgCode = imgCode;
                    }

                    public Object getImgUrls() {
                        return imgUrls;
                    }

                    public void setImgUrls(Object imgUrls) {
                        this.imgUrls = imgUrls;
                    }

                    public Object getTaskName() {
                        return taskName;
                    }

                    public void setTaskName(Object taskName) {
                        this.taskName = taskName;
                    }

                    public Object getTaskId() {
                        return taskId;
                    }

                    public void setTaskId(Object taskId) {
                        this.taskId = taskId;
                    }

                    public String getTaskAccountCode() {
                        return taskAccountCode;
                    }

                    public void setTaskAccountCode(String taskAccountCode) {
                        this.taskAccountCode = taskAccountCode;
                    }

                    public String getTaskShop() {
                        return taskShop;
                    }

                    public void setTaskShop(String taskShop) {
                        this.taskShop = taskShop;
                    }

                    public int getIsSyncTask() {
                        return isSyncTask;
                    }

                    public void setIsSyncTask(int isSyncTask) {
                        this.isSyncTask = isSyncTask;
                    }

                    /**
                     * Returns 2 for every record row; with 0 for platforms and 1 for days, a mixed
                     * list ordered as platform, its days and their records, such as types 0, 1, 2,
                     * 2, 1, 2, reads as one platform, a day with two records, then a day with one.
                     */
                    @Override
                    public int getItemType() {
                        return 2;
                    }
                }
            }
        }
    }
}
