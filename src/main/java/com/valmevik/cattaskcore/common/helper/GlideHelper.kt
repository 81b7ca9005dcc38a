/*
 * Loads images into an ImageView through Glide and always adds a GlideRoundTransform with the
 * caller's radius after any shared options. Two shared option sets are built once. One has a small
 * placeholder, an error drawable and center crop. The other has large loading and error drawables
 * and no crop. Callers choose a method by image source, by option set and by whether they need a
 * RequestListener, and every method except the resource-id overload silently drops exceptions
 * thrown while starting the request.
 */
package com.valmevik.cattaskcore.common.helper

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.transform.GlideRoundTransform

/**
 * Glide图片加载辅助类
 */
object GlideHelper {

    //通用的配置选项
    private val commonRequestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.cat_icon_load_error)
        .error(R.drawable.cat_icon_load_error)
        .centerCrop()

    //大图的配置选项
    private val largeRequestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.cat_icon_loading_large)
        .error(R.drawable.cat_icon_loading_error_large)

    // 加载普通图片，带默认握地图
    fun loadImage(vImageView: ImageView, url: String, radius: Int) {
        // Glide.with(view) binds the request to the host of the view, and any exception thrown
        // here is discarded.
        try {
            Glide.with(vImageView)
                .load(url)
                .apply(commonRequestOptions)
                .apply(RequestOptions().transform(GlideRoundTransform(radius)))
                .into(vImageView)

        } catch (e: Exception) {

        }
    }

    // 加载普通图片，带默认图，带监听，可以获取图片状态，加载成功和失败
    fun loadImage(vImageView: ImageView, url: String, radius: Int, listener: RequestListener<Drawable>) {
        // Glide calls the listener when this request succeeds or fails.
        try {
            Glide.with(vImageView)
                .load(url)
                .apply(commonRequestOptions)
                .apply(RequestOptions().transform(GlideRoundTransform(radius)))
                .listener(listener)
                .into(vImageView)
        } catch (e: Exception) {

        }
    }

    // 加载图片不显示默认图
    fun loadImageNoDefault(vImageView: ImageView, url: String, radius: Int) {
        try {
            Glide.with(vImageView)
                .load(url)
                .apply(largeRequestOptions)
                .apply(RequestOptions().transform(GlideRoundTransform(radius)))
                .into(vImageView)

        } catch (e: Exception) {

        }
    }

    // 加载Uri图片，带默认图
    fun loadUriImage(vImageView: ImageView, url: Uri, radius: Int) {
        try {
            Glide.with(vImageView)
                .load(url)
                .apply(commonRequestOptions)
                .apply(RequestOptions().transform(GlideRoundTransform(radius)))
                .into(vImageView)

        } catch (e: Exception) {

        }
    }

    // 加载大图，不显示默认图
    fun loadLargeImage(vImageView: ImageView, url: String, radius: Int) {
        // No shared option set is applied, so this request sets no placeholder, error drawable or
        // crop.
        try {
            Glide.with(vImageView)
                .load(url)
                .apply(RequestOptions().transform(GlideRoundTransform(radius)))
                .into(vImageView)

        } catch (e: Exception) {

        }
    }

    /**
     * This method has no try/catch, so an exception raised while starting the request reaches the
     * caller.
     */
    fun loadImageRoundTransform(context: Context, resourceId: Int, iv: ImageView, radius: Int) {
        Glide.with(context)
            .load(resourceId)
            .apply(commonRequestOptions)
            .apply(RequestOptions().transform(GlideRoundTransform(radius)))
            .into(iv)
    }

    /**
     * Activity.isDestroyed needs API 17, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadImageRoundTransform(context: Context, url: String?, iv: ImageView, radius: Int) {
        try {
            // An Activity that is finishing or destroyed gets no load, while other Context types
            // skip this check.
            if (context is Activity) {
                if (context.isDestroyed || context.isFinishing) {
                    return
                }
            }

            // A null url reaches Glide as an empty string.
            Glide.with(context)
                .load(url ?: "")
                .apply(commonRequestOptions)
                .apply(RequestOptions().transform(GlideRoundTransform(radius)))
                .into(iv)
        } catch (e: Exception) {

        }
    }
}
