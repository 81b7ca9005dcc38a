/*
 * Routes a task list item to a CTCTaskManager screen. CPL items (isCpl == 1) go to the SDK game
 * detail by cpl_id, other items with a nonzero stageId go to the CPA task detail, and all other
 * items are ignored.
 */
package com.valmevik.cattaskcore.ui

import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.entity.CatCommonTaskListItemBean

object DoTaskHelper {

    /**
     * sdk 游戏 CPL
     */

    fun clickToGameDetail(cpl_id: String?) {
        // Null, empty or whitespace-only ids are dropped without any feedback.
        if (!cpl_id.isNullOrBlank()) {
            CTCTaskManager.navToSdkGameDetail(cpl_id)
        }
    }


    fun clickCommonListItemBean(commonTaskListItemBean: CatCommonTaskListItemBean?) {
        if(commonTaskListItemBean == null){
            return
        }

        if(commonTaskListItemBean.isCpl == 1){
            clickToGameDetail( commonTaskListItemBean.cpl_id)
        }else if(commonTaskListItemBean.stageId != 0){
            CTCTaskManager.sdkCpaTaskDetail(commonTaskListItemBean.stageId.toString(), "", false, "")
        }
    }
}
