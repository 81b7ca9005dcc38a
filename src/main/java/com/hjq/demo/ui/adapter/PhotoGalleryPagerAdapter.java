/*
 * Pages through image URLs, inflating a layout for each page and loading its URL into the
 * PhotoView inside. There is no tap, long-press or save handling here. Pages are attached and
 * detached directly, and the inflated root view is the page key.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.demo.R;
import com.hjq.imageloader.ImageLoader;

import java.util.List;

/**
 *    desc   : 图库预览大图 adapter
 */
public final class PhotoGalleryPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> urls;

    public PhotoGalleryPagerAdapter(Activity activity, List<String> urls) {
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
        // Inflated without a parent, then attached by addView below.
        View viewLayout = LayoutInflater.from(activity).inflate(R.layout.item_photo_gallery, null);
        PhotoView photoView = (PhotoView) viewLayout.findViewById(R.id.pv_item_photo_gallery);
        ImageLoader.with(activity).load(urls.get(position)).into(photoView);
        container.addView(viewLayout);
        return viewLayout;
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
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and rebuild all pages after
        // notifyDataSetChanged. This way changes to the urls list show up, at the cost of
        // reloading images that did not change.
        return POSITION_NONE;
    }
}
