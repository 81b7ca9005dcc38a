package com.valmevik.cattaskcore.ui.task

/**
 * 问答类的深度任务，与问答任务同一流程
 */
open class CTaskQuestionDeepActivity : CTaskCommonActivity()
