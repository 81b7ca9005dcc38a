/*
 * Static entry point to Glide image loading. Each with overload returns Glide's RequestManager for
 * the given Context, Fragment or View, so loads follow that owner's lifecycle. load(View) wraps
 * the same manager in a UrlLoader, whose url call starts a Drawable request that the caller
 * completes with Glide's own builder methods such as into.
 */
package com.hjq.demo.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide 图片加载的入口：with 取得请求管理器，随后 load、into 等都是 Glide 的写法
 */
public final class GlideImageLoader {

    /**
     * Private, so the class is used only through its static methods.
     */
    private GlideImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    /**
     * 以 View 所在的界面加载，随后用 url 指定地址
     */
    public static UrlLoader load(View view) {
        return new UrlLoader(Glide.with(view));
    }

    public static final class UrlLoader {

        /**
         * Bound once in load(View) and reused by each url call.
         */
        private final RequestManager manager;

        private UrlLoader(RequestManager manager) {
            this.manager = manager;
        }

        public RequestBuilder<Drawable> url(String url) {
            return manager.load(url);
        }
    }
}
