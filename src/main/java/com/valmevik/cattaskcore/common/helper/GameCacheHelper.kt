/*
 * Builds and serves the filter labels for the award tabs of a game detail. refreshGameCache must
 * run first: it replaces the shared cache with one entry per tab, type-2 tabs excepted, listing
 * each tab's distinct group names. getTabLabels looks an entry up by tab index, and
 * getTabLabelDatas filters a tab's awards by the chosen label.
 */
package com.valmevik.cattaskcore.common.helper

import android.text.TextUtils
import com.valmevik.cattaskcore.entity.AwardItemBean
import com.valmevik.cattaskcore.entity.GameDetailBean
import com.valmevik.cattaskcore.entity.GameLabelCache

object GameCacheHelper {
    val cache: ArrayList<GameLabelCache> = arrayListOf()
    fun refreshGameCache(gameDetail: GameDetailBean) {
        cache.clear()
        // tab index is the tab's place in awardList, as on the detail page; type-2 tabs get no labels
        for ((index, tabData) in gameDetail.awardList.withIndex()) {
            if (tabData.awardType == 2) continue
            val labelCache = GameLabelCache()
            labelCache.tabIndex = index
            tabData.let {
                it?.list?.forEach { data ->
                    if (!TextUtils.isEmpty(data.groupname)) {
                        // Duplicates are skipped, so labels keep their first-seen order.
                        if (!labelCache.cacheLabels.contains(data.groupname))
                            labelCache.cacheLabels.add(data.groupname)
                    }
                }
            }
            // Example: group names A, B, A give [全部奖励, A, B]; a single name or none leaves the
            // list empty, and getTabLabels then returns null.
            if (labelCache.cacheLabels.size > 1) {
                labelCache.cacheLabels.add(0, "全部奖励")
            } else {
                labelCache.cacheLabels.clear()
            }

            cache.add(labelCache)
        }
    }

    /**
     * Returns null both for an unknown tab and for a tab with no labels; the list returned is the
     * cached one, so changing it changes the cache.
     */
    fun getTabLabels(tabIndex: Int): ArrayList<String>? {
        cache.forEach {
            if (tabIndex == it.tabIndex) {
                if (it.cacheLabels.size > 0) {
                    return it.cacheLabels
                }
            }
        }
        return null
    }

    fun getTabLabelDatas(tabIndex: Int, label: String, gameDetail: GameDetailBean): List<AwardItemBean> {
        val data = arrayListOf<AwardItemBean>()
        // tabIndex indexes awardList directly, so it must lie within awardList's range.
        val dataList = gameDetail.awardList[tabIndex].list
        if (dataList != null) {
            // The all-awards label or an empty label returns the tab's own list without filtering.
            if (label == "全部奖励" || TextUtils.isEmpty(label))
                return dataList
            for (item in dataList) {
                if (item.groupname == label) {
                    data.add(item)
                }
            }
            return data
        }
        return emptyList()
    }

}
