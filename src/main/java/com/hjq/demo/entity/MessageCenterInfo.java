/*
 * Holds one page of messages plus the total page count, each message carrying read and link flags,
 * a url, title, content and creation time text. Only isRead has a setter, so a caller can mark a
 * message read locally while the other fields stay as received.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.io.Serializable;
import java.util.List;

public class MessageCenterInfo {

    /**
     * Null until filled; getList returns this list itself, not a copy.
     */
    private List<MessageCenterInfo.ListBean> list;
    private int totalPage;

    public List<MessageCenterInfo.ListBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ListBean implements Serializable {

        private Integer id;
        private int isRead;
        private int isUrl;
        private String url;
        private String title;
        private String content;
        private String createTime;

        public Integer getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsUrl() {
            return isUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
