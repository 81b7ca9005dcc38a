/*
 * Integer codes for the four CPA task kinds, numbered 1 through 4.
 */
package com.valmevik.cattaskcore.entity

object CTCCpaTaskType {

    const val CPA_TASK_TYPE_ANSWER = 1      //案例答题
    const val CPA_TASK_TYPE_PICTURE = 2     //图片任务
    const val CPA_TASK_TYPE_FAST = 3        //极速任务
    const val CPA_TASK_TYPE_TRY = 4         //试一下

}
