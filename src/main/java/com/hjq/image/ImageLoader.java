/*
 * A thin fluent wrapper around Glide. with binds a RequestManager to the context right away, load
 * only records the model, and into starts the request on the view.
 */
package com.hjq.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载（基于 Glide）：with(上下文).load(地址).into(控件)
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Builder with(Context context) {
        return new Builder(Glide.with(context));
    }

    public static final class Builder {

        private final RequestManager manager;
        /**
         * Whatever load was last given; it stays null if load is never called.
         */
        private Object model;

        private Builder(RequestManager manager) {
            this.manager = manager;
        }

        /**
         * 图片地址（网址、文件路径、资源 ID 等 Glide 接受的类型）
         */
        public Builder load(Object model) {
            this.model = model;
            return this;
        }

        public void into(ImageView view) {
            manager.load(model).into(view);
        }
    }
}
