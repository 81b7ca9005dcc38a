package com.valmevik.cattaskcore.entity

/**
 * Nested beans are non-null; list is an ArrayList, so steps can be appended.
 */
class CpaTaskDetailBean(
    var indentId: Int,                //订单 Id
    var depthId: String,              // 任务标识
    var product: CpaTaskProductBean,  //产品信息
    var task: CpaTaskInfoBean,        //任务信息
    var list: ArrayList<CpaTaskStepListItemBean>,  //任务节点
    var appStore: CpaTaskAppStore,      //应用商店信息
    var userCheckInfo: List<CpaTaskReviewListItemBean>, //订单节点审核信息
)
