package com.valmevik.cattaskcore.common.helper

/**
 * 当前打开的游戏（详情页或游戏列表页）的状态
 */
object GameStateStore {

    @JvmField
    val instance: GameStateStore = this

    var pageName: String = ""
        private set
    var stageId: String = ""
        private set
    var type: Int = 0
        private set
    var aderType: Int = 1
        private set
    var currentPackage: String = ""
        private set

    @JvmStatic
    fun setPageName(pageName: String?) {
        this.pageName = pageName ?: ""
    }

    @JvmStatic
    fun setStageId(stageId: String?) {
        this.stageId = stageId ?: ""
    }

    @JvmStatic
    fun setType(type: Int?) {
        this.type = type ?: 0
    }

    @JvmStatic
    fun setAderType(aderType: Int) {
        this.aderType = aderType
    }

    @JvmStatic
    fun setCurrentPackage(packageName: String?) {
        this.currentPackage = packageName ?: ""
    }
}
