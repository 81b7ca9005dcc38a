package com.valmevik.cattaskcore.ui.task

/**
 * 深度任务（后续几天的上传截图步骤），与截图任务同一流程
 */
open class CTaskDeepActivity : CTaskScreenShotActivity()
