package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the image loader (IImageLoader) the host hands to the cmgame mini-game SDK.
 */
public interface IImageLoader {

    void loadImage(Context context, String imageUrl, ImageView imageView, int placeholderRes);
}
