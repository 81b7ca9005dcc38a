package com.valmevik.cattaskcore.entity

/**
 * 游戏（CPL）详情
 */
class GameDetailBean(
    var baseInfo: GameBaseInfoBean? = null,
    var appDownLoadInfo: GameDownloadInfoBean? = null,
    var awardList: List<AwardTabBean> = arrayListOf(),
    var customerUrl: String? = null,
    var redPacketUrl: String = "",
    var welfareUrl: String = "",
    var supportAndroidTen: Int = 0,
    var tags: String? = null,
    var gameNewer: String? = null,
    var gameQuestion: String? = null
)

/**
 * 游戏基本信息
 */
class GameBaseInfoBean(
    var adid: Int = 0,
    var adName: String? = null,
    var userId: Long = 0,
    var pageName: String = "",
    var limit: Int = 0,
    var appSize: String? = null,
    var appAMoney: String? = null,
    var unit: String? = null,
    var appReg: Boolean = false,
    var stopTime: String = "",
    var imgUrl: String? = null,
    var appShowMsg: String? = null
)

/**
 * 游戏下载信息
 */
class GameDownloadInfoBean(
    var APPUrl: String? = null,
    var appPackageName: String? = null
)
