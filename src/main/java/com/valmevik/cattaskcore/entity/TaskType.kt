/*
 * Integer codes for task open methods and task types, as constants, plus a second set of task
 * codes held as plain vals.
 */
package com.valmevik.cattaskcore.entity

object TaskType {
    //获取任务方式（0：直接跳转 1：微信 2：浏览器）
    const val CTC_TASK_OPEN_TYPE_NONE = 0
    const val CTC_TASK_OPEN_TYPE_WECHAT = 1
    const val CTC_TASK_OPEN_TYPE_BROWSER = 2

    //任务类型（1:问答任务 2:截图任务 3：快捷任务 ）
    const val CTC_TASK_TYPE_QUESTION = 1
    const val CTC_TASK_TYPE_PICTURE = 2
    const val CTC_TASK_TYPE_FAST=3
    const val CTC_TASK_TYPE_TRY=4

    /**
     * A separate scheme: TASK_SCREENSHOT is 3 while CTC_TASK_TYPE_PICTURE is 2.
     */
    val TASK_FAST = 6
    /**
     * Bound to that constant, so changing CTC_TASK_TYPE_TRY changes this too.
     */
    val TASK_TRY=CTC_TASK_TYPE_TRY
    val TASK_GAME=2
    val TASK_SCREENSHOT=3
    val TASK_ANSWER=1

    val TASK_GAME_ADER_TYPE_XIQU = 2//喜趣游戏(2)
    val TASK_GAME_ADER_TYPE_XIANWAN = 3//闲玩游戏(3)
}
