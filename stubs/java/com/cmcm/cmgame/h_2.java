package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the image loader the host hands to the cmgame mini-game SDK.
 */
public interface h_2 {

    void a(Context context, String imageUrl, ImageView imageView, int placeholderRes);
}
