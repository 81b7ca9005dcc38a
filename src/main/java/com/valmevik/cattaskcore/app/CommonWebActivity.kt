package com.valmevik.cattaskcore.app

import com.valmevik.cattaskcore.ui.common.CCommonWebActivity

/**
 * 通用网页界面
 */
class CommonWebActivity : CCommonWebActivity()
