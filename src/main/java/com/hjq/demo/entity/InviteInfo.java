/*
 * Carries one page of invite rows together with a total page count. Both the outer object and each
 * ListBean row are read-only, so their values can only be set reflectively; unset object fields
 * read null and unset ints read 0.
 */
package com.hjq.demo.entity;

import java.util.List;

public class InviteInfo {

    private List<ListBean> list;
    /**
     * A primitive int, so when no value is supplied it defaults to 0 rather than null.
     */
    private int totalPage;

    public List getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ListBean {

        /**
         * A boxed Long, so it stays null when absent, unlike the int fields below, which default
         * to 0.
         */
        private Long createTimeByLong;
        private String headUrl;
        private int inviteGiftSuccess;
        private String name;
        private String phone;
        private int status;

        public Long getCreateTimeByLong() {
            return createTimeByLong;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getInviteGiftSuccess() {
            return inviteGiftSuccess;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getStatus() {
            return status;
        }
    }
}
