/*
 * Lists the ways offered to become a member, as three WayBean values for buy, invite and task,
 * plus an int unread marker. There are only getters, and a way that is not present is null.
 */
package com.hjq.demo.entity;

public class VipBecomeData {

    private WayBean buy;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    private int hasUnread;
    private WayBean invite;
    private WayBean task;

    public WayBean getBuy() {
        return buy;
    }

    public int getHasUnread() {
        return hasUnread;
    }

    public WayBean getInvite() {
        return invite;
    }

    public WayBean getTask() {
        return task;
    }

    /** One way to become a member (task, invite or buy); open == 1 shows it. */
    public static class WayBean {

        private int open;
        private String title;
        private String description;
        private String expireTimeDescription;
        /**
         * A plain int, 0 when absent, and not interpreted here.
         */
        private int concessionsPackage;

        public int getOpen() {
            return open;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getExpireTimeDescription() {
            return expireTimeDescription;
        }

        public int getConcessionsPackage() {
            return concessionsPackage;
        }
    }
}
