/*
 * Carries a cashbook id with a page url and a page code, all public and set together by the
 * constructor.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 自定义背景事件
 */
public class CustomBgEvent {

    public int cashbookId;
    public String pageUrl;
    public String pageCode;

    public CustomBgEvent(int cashbookId, String pageUrl, String pageCode) {
        this.cashbookId = cashbookId;
        this.pageUrl = pageUrl;
        this.pageCode = pageCode;
    }
}
