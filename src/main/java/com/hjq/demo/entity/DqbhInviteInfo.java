/*
 * Holds one page of invite entries with a last-page flag; each entry has a creation time, head
 * image url, name and phone as strings.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DqbhInviteInfo {

    private List<ListBean> list;
    private boolean isLastPage;

    /**
     * Returns the raw List type, so elements come back as Object and must be cast to ListBean.
     */
    public List getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public static class ListBean {

        private String createTime;
        private String headUrl;
        private String name;
        private String phone;

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
