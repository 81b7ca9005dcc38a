/*
 * Shows each URL as a full-page zoomable PhotoView inside a ViewPager, building the view in code
 * instead of inflating a layout. A tap on any page closes the hosting activity, and each PhotoView
 * serves both as the page and as its key for identity matching and removal.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.imageloader.ImageLoader;

import java.util.List;

/**
 *    desc   : 图片预览大图 adapter
 */
public final class ImageUrlPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Both fields are final, and the adapter reads the list passed in directly, so the count
     * follows that list.
     */
    private final Activity activity;
    private final List<String> urls;

    public ImageUrlPagerAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        photoView.setOnClickListener(this);
        // Loads through the container's context with the loader's default options applied.
        ImageLoader.with(container.getContext()).load(urls.get(position)).applyDefaults().into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onClick(View view) {
        // Skips finish when the activity is already closing, so a second quick tap does nothing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
