package com.valmevik.cattaskcore.entity

/**
 * Every field is non-null, so absent store data must be given a value.
 */
class CpaTaskAppStore(
    var name: String,               //名字
    var icon: String,               //图标
    var url: String,               //应用商店链接
    var appraise: String,               //评价链接
    var packageName: String,       //包名
    var appRanking: Int,           //App 排序
    var appKeyword: String,        //App 关键字
    var asoType: Int,                //应用商店类型
)
