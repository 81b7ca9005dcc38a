/*
 * Describes a task's details: a statement string, a list of form field entries and the step photos
 * as DqbhPhotoData. Each form entry has a key, key name, type, title, value and image info. Key,
 * key name and type have setters, so a caller can change an entry in place, while title, value and
 * image info stay read-only.
 */
package com.hjq.demo.entity;

import java.util.ArrayList;
import java.util.List;

public class DqbhTaskDetailData {

    private List<DqbhTaskDetailData.TaskFormInfoBean> taskFormInfo;
    private String taskStatementInfo;
    /**
     * Declared as ArrayList rather than List, so the getter returns a concrete ArrayList that can
     * be passed wherever that type is required.
     */
    private ArrayList<DqbhPhotoData> taskSteps;

    public List<DqbhTaskDetailData.TaskFormInfoBean> getTaskFormInfo() {
        return taskFormInfo;
    }

    public String getTaskStatementInfo() {
        return taskStatementInfo;
    }

    public ArrayList<DqbhPhotoData> getTaskSteps() {
        return taskSteps;
    }

    public static class TaskFormInfoBean {

        private String imgInfo;
        private String imgUrl;
        private String key;
        private String keyName;
        private String title;
        private String type;
        private String value;

        public String getImgInfo() {
            return imgInfo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }
    }
}
