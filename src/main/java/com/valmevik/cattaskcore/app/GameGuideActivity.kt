package com.valmevik.cattaskcore.app

import com.valmevik.cattaskcore.ui.game.CTCGameGuideActivity

/**
 * 游戏攻略
 */
class GameGuideActivity : CTCGameGuideActivity()
