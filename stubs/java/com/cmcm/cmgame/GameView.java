package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the cmgame mini-game SDK's game list view: the list is empty, so it stays empty.
 */
public class GameView extends FrameLayout {

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflate(Activity activity) {
    }
}
