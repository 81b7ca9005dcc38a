package com.lzy.okserver.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkServer's download task: downloads the request's url with HttpURLConnection on
 * a background thread into the folder, telling the listeners on the main thread.
 */
public class DownloadTask implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Progress progress = new Progress();
    private final GetRequest<?> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile boolean removed;

    public DownloadTask(String tag, GetRequest<?> request, String folder) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = folder;
    }

    /** The task stays only in memory here. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public void start() {
        new Thread(this, "download-" + progress.tag).start();
    }

    public void remove() {
        removed = true;
        MAIN.post(() -> {
            for (DownloadListener l : listeners) {
                l.onRemove(progress);
            }
        });
    }

    @Override
    public void run() {
        MAIN.post(() -> {
            for (DownloadListener l : listeners) {
                l.onStart(progress);
            }
        });
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(progress.url).openConnection();
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + progress.url);
            }
            String name = Uri.parse(progress.url).getLastPathSegment();
            progress.fileName = TextUtils.isEmpty(name) ? String.valueOf(progress.url.hashCode()) : name;
            File folder = new File(progress.folder);
            folder.mkdirs();
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = connection.getContentLengthLong();
            // No Range header is sent and the file is opened fresh. Each start therefore downloads
            // from byte zero and overwrites any partial file, whereas OkServer resumes an
            // interrupted download from the size already saved.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!removed && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    progress.fraction = progress.totalSize > 0 ? progress.currentSize / (float) progress.totalSize : 0f;
                    MAIN.post(() -> {
                        for (DownloadListener l : listeners) {
                            l.onProgress(progress);
                        }
                    });
                }
            } finally {
                connection.disconnect();
            }
            if (!removed) {
                progress.fraction = 1f;
                MAIN.post(() -> {
                    for (DownloadListener l : listeners) {
                        l.onFinish(file, progress);
                    }
                });
            }
        } catch (Exception e) {
            progress.exception = e;
            MAIN.post(() -> {
                for (DownloadListener l : listeners) {
                    l.onError(progress);
                }
            });
        }
    }
}
