/*
 * Only a raw ArrayList of notice times, held by reference.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class RemindParams {

    private ArrayList noticeTime;

    public void setNoticeTime(ArrayList noticeTime) {
        this.noticeTime = noticeTime;
    }
}
