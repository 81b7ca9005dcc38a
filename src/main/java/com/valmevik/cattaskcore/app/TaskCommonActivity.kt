package com.valmevik.cattaskcore.app

import com.valmevik.cattaskcore.ui.task.CTaskCommonActivity

/**
 * 通用任务拉起界面
 */
class TaskCommonActivity : CTaskCommonActivity()
