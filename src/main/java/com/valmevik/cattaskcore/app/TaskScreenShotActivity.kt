package com.valmevik.cattaskcore.app

import com.valmevik.cattaskcore.ui.task.CTaskScreenShotActivity

/**
 * 截屏任务拉起
 */
class TaskScreenShotActivity : CTaskScreenShotActivity()
