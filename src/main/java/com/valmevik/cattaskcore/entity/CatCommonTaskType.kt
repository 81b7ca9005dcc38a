/*
 * Shared integer codes for task types, CPA task statuses and game task kinds.
 */
package com.valmevik.cattaskcore.entity

object CatCommonTaskType {
    const val TASK_TYPE_CPA_YW = 1 // CPA 游玩
    const val TASK_TYPE_APPS_ME_PICTURE = 2
    const val TASK_TYPE_APPS_YW = 5 // 应用随玩

    const val TASK_CPA_STATUS_DOING = 1
    const val TASK_CPA_STATUS_CHECKING = 6
    const val TASK_CPA_STATUS_DEEP_DOING = 8
    const val TASK_CPA_STATUS_TOMORROW = 7
    const val TASK_TYPE_CPA_ME = 4 // CPA 猫玩 试玩App 并上传图片
    /**
     * Values 1 to 3 reuse the task type codes above, so context decides which set a value belongs
     * to.
     */
    const val TASK_TYPE_GAME_YW = 1
    const val TASK_TYPE_GAME_XIQU = 2
    const val TASK_TYPE_GAME_XIANWAN = 3

}
