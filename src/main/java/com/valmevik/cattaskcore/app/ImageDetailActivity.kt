package com.valmevik.cattaskcore.app

import com.valmevik.cattaskcore.ui.common.CImageDetailActivity

/**
 * 图片详情
 */
class ImageDetailActivity : CImageDetailActivity()
