package com.valmevik.cattaskcore.entity

//正在进行中的任务
class CpaTaskingBean(
        var isTask: Int,
        var indentId: Int,
        var task: CTCAppTaskListItemBean
)
