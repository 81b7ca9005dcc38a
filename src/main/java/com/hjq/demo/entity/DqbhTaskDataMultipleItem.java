/*
 * Adapter row for a task list with four row kinds. TITLE rows are built with the String
 * constructor, and task rows with either a DqbhTaskData or a DqbhTaskOngoingData. Each constructor
 * fills one payload, so the other two getters return null. Nothing checks that the type constant
 * matches the payload, so the caller must pair them. There are no setters, so a row never changes
 * after construction.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DqbhTaskDataMultipleItem implements MultiItemEntity {

    public static final int TITLE = 1;
    public static final int TASK = 2;
    public static final int TASK_ONGOING = 3;
    public static final int TASK_PENDING = 4;
    private int itemType;
    private String title;
    private DqbhTaskOngoingData taskOngoingData;
    private DqbhTaskData taskData;

    public DqbhTaskDataMultipleItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * Any itemType is accepted here. For example, TASK_PENDING with a DqbhTaskData compiles and
     * runs, and the adapter then relies on the constant alone.
     */
    public DqbhTaskDataMultipleItem(int itemType, DqbhTaskData taskData) {
        this.itemType = itemType;
        this.taskData = taskData;
    }

    public DqbhTaskDataMultipleItem(int itemType, DqbhTaskOngoingData taskOngoingData) {
        this.itemType = itemType;
        this.taskOngoingData = taskOngoingData;
    }

    public String getTitle() {
        return title;
    }

    public DqbhTaskOngoingData getTaskOngoingData() {
        return taskOngoingData;
    }

    public DqbhTaskData getTaskData() {
        return taskData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
