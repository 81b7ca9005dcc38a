/*
 * A fluent Glide wrapper that records the model, placeholder, error drawable and a fit-center
 * flag, and builds the Glide request only in into, so the setters can be called in any order. When
 * with gets a null context it falls back to the Application stored by init. That means init must
 * run before with(null).
 */
package com.hjq.imageloader;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * 图片加载（基于 Glide）：with(上下文).load(地址).placeholder(占位图).error(出错图).into(控件)，
 * 占位图和出错图在 load 之前或之后设置都可以。
 */
public final class ImageLoader {

    /**
     * Set by init and used only when with is given a null context.
     */
    private static Application application;

    private ImageLoader() {
    }

    /**
     * 初始化，记下应用上下文
     */
    public static void init(Application app) {
        application = app;
    }

    public static Builder with(Context context) {
        return new Builder(context != null ? context : application);
    }

    public static final class Builder {

        private final Context context;
        private Object model;
        private Drawable placeholder;
        private Drawable error;
        /**
         * Set only through applyDefaults; when false, no scaling option is added to the request.
         */
        private boolean fitCenter;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * 图片地址（网址、文件路径、资源 ID 等 Glide 接受的类型）
         */
        public Builder load(Object model) {
            this.model = model;
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            placeholder = drawable;
            return this;
        }

        public Builder error(Drawable drawable) {
            error = drawable;
            return this;
        }

        /**
         * 默认显示方式：按图片原比例完整显示在控件内
         */
        public Builder applyDefaults() {
            fitCenter = true;
            return this;
        }

        public void into(ImageView view) {
            // The request is built at this point, and each option is applied only when it was set.
            // A builder can therefore call into again with the same options.
            RequestBuilder<Drawable> request = Glide.with(context).load(model);
            if (placeholder != null) {
                request = request.placeholder(placeholder);
            }
            if (error != null) {
                request = request.error(error);
            }
            if (fitCenter) {
                request = request.fitCenter();
            }
            request.into(view);
        }
    }
}
