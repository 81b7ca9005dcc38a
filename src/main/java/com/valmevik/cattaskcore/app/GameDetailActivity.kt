package com.valmevik.cattaskcore.app

import com.valmevik.cattaskcore.ui.game.CTCGameDetailActivity

/**
 * 游戏详情
 */
class GameDetailActivity : CTCGameDetailActivity()
