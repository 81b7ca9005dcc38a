package com.valmevik.cattaskcore.entity

import com.valmevik.cattaskcore.app.ui.gamelist.CatCategoryLabelBean

/**
 * 应用任务列表：进行中的订单、任务与分类标签
 */
class CatAppTaskListBean(
    val indent: List<CatAppTaskListItemBeanV1>? = null,
    val task: List<CatAppTaskListItemBeanV1>? = null,
    var labelBean: List<CatCategoryLabelBean>? = null
)
