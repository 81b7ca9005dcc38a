package com.hjq.demo.action;

/**
 * 标记与对话框配合的对象（对话框 Builder 或 Activity 委托）
 */
public interface DialogCallback {
}
