/*
 * Game2Data declares no fields of its own; its nested ListBean holds icon, id, name and sub
 * strings, read-only through getters.
 */
package com.hjq.demo.entity;

public class Game2Data {

    public static class ListBean {

        private String icon;
        private String id;
        private String name;
        private String sub;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSub() {
            return sub;
        }
    }
}
