package com.valmevik.cattaskcore.entity

//CPA任务基本信息
class CpaTaskInfoBean(
        var title: String,
        var describe: String,
        var fulfillDayNum: Int,
        var taskLabel: String,
        var taskType: Int,
        var outTime: Long,
        var tryTime: Long,
        var showPrice: String,
        var currency: String?,
        var isCheck: Int
)
