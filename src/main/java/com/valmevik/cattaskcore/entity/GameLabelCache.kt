package com.valmevik.cattaskcore.entity

/**
 * 一个奖励标签页的分组标签
 */
class GameLabelCache(
    var tabIndex: Int = 0,
    var cacheLabels: ArrayList<String> = arrayListOf()
)
