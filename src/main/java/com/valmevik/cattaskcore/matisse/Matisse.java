package com.valmevik.cattaskcore.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Fluent API for building media select specification.
 *
 */
public final class Matisse {

    /**
     * Weak references let the caller's Activity or Fragment be collected while a builder is still
     * held. The getters may then return null.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    private Matisse(Activity activity) {
        this(activity, null);
    }

    private Matisse(Fragment fragment) {
        // fragment.getActivity() is null if the fragment is not attached, leaving getActivity()
        // null.
        this(fragment.getActivity(), fragment);
    }

    private Matisse(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Start Matisse from an Activity.
     *
     * @param activity Activity instance.
     * @return Matisse instance.
     */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Start Matisse from a Fragment.
     *
     * @param fragment Fragment instance.
     * @return Matisse instance.
     */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /**
     * Obtain user selected media' {@link android.net.Uri} list in {@link android.content.Intent}.
     *
     * @param intent result intent
     * @return A {@link java.util.List} of {@link android.net.Uri}.
     */
    public static List<Uri> obtainResult(Intent intent) {
        // Returns null when the intent carries no such extra.
        return intent.getParcelableArrayListExtra("extra_result_selection");
    }

    /**
     * Obtain user selected media path list from {@link android.content.Intent}.
     *
     * @param intent result intent
     * @return A {@link java.util.List} of paths.
     */
    public static List<String> obtainPathResult(Intent intent){
        return intent.getStringArrayListExtra("extra_result_selection_path");
    }

    /**
     * 是否选择了原始文件
     */
    public static boolean obtainOriginalState(Intent data) {
        // Defaults to false when the extra is absent.
        return data.getBooleanExtra("extra_result_original_enable", false);
    }


    /**
     * Create a builder to select media.
     *
     * @param mimeTypes MIME type set to select.
     * @return {@link SelectionCreator} to build select specifications.
     */
    public SelectionCreator choose(Set<com.valmevik.cattaskcore.matisse.MimeType> mimeTypes) {
        // Defaults mediaTypeExclusive to true.
        return choose(mimeTypes, true);
    }

    /**
     * Create a builder to select media.
     *
     * @param mimeTypes          MIME type set to select.
     * @param mediaTypeExclusive media type exclusivity flag passed to the builder.
     * @return {@link SelectionCreator} to build select specifications.
     */
    public SelectionCreator choose(Set<com.valmevik.cattaskcore.matisse.MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    @Nullable
    Activity getActivity() {
        return activityRef.get();
    }

    @Nullable
    Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }
}
