package com.valmevik.cattaskcore.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valmevik.cattaskcore.matisse.internal.entity.SelectionSpec;
import com.valmevik.cattaskcore.matisse.listener.MatisseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选图设置；start 打开系统的图片选择，选中的图片复制到应用缓存目录后交给 MatisseCallback
 */
public final class SelectionCreator {

    private static final String FRAGMENT_TAG = "ctc_matisse_fragment";

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaTypeExclusive;
    private SelectionSpec spec;
    private int maxSelectable = 1;
    private MatisseCallback callback;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator spec(SelectionSpec spec) {
        this.spec = spec;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridSize(int size) {
        return this;
    }

    public SelectionCreator orientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator maxImageCount(int count) {
        return this;
    }

    public SelectionCreator showCamera(boolean show) {
        return this;
    }

    public SelectionCreator callback(MatisseCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start(int requestCode) {
        Activity activity = matisse.getActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.requestCode = requestCode;
        fragment.mimeTypes = mimeTypes;
        fragment.multiple = maxSelectable > 1;
        fragment.directory = spec != null ? spec.directory : null;
        fragment.callback = callback;
        FragmentManager fm = matisse.getFragment() != null
                ? matisse.getFragment().getChildFragmentManager()
                : ((FragmentActivity) activity).getSupportFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment：打开系统选图并接收结果
     */
    public static class PickFragment extends Fragment {

        int requestCode;
        Set<MimeType> mimeTypes;
        boolean multiple;
        String directory;
        MatisseCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                String[] types = new String[mimeTypes.size()];
                int i = 0;
                for (MimeType type : mimeTypes) {
                    types[i++] = type.getMimeTypeName();
                }
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != this.requestCode) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : new ArrayList<>(uris)) {
                    String path = copyToCache(requireContext(), uri);
                    if (path == null) {
                        uris.remove(uri);
                    } else {
                        paths.add(path);
                    }
                }
            }
            if (callback != null) {
                callback.onSelected(uris, paths);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private String copyToCache(Context context, Uri uri) {
            File dir = new File(context.getCacheDir(), directory == null ? "matisse" : directory);
            dir.mkdirs();
            String name = uri.getLastPathSegment();
            String suffix = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            File file = new File(dir, System.currentTimeMillis() + suffix);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    file.delete();
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        }
    }
}
