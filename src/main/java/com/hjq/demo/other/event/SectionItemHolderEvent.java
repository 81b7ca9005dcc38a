package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 记录添加事件
 */
public class SectionItemHolderEvent extends RecordAddEvent {

}
