/*
 * Static helpers that hold one process-wide Context and run pre-download checks. Each check
 * returns true only after it hands a message built by message.d.a to message.c.a().a, and returns
 * false otherwise so the caller carries on. The class also nests five small interface
 * declarations.
 */
package com.liulishuo.filedownloader.e;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.ad;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

/**
 * 提供给库的工具类
 */
public class d {

    /**
     * 应用上下文
     */
    @SuppressLint("StaticFieldLeak")
    private static Context a;

    /**
     * @param context 应用上下文
     */
    public static void a(Context context) {
        // The Context lives in a static field, so it stays set until the next call replaces it;
        // a() returns null before the first call.
        a = context;
    }

    /**
     * @return {@link #a}
     */
    public static Context a() {
        return a;
    }

    /**
     * 校验{@code path}对应的文件是否已存在
     *
     * @param id              下载任务id
     * @param path            存储路径
     * @param forceReDownload 是否需要强制重新下载
     * @param isLarge         随消息一起发送的标记
     * @return 文件已存在并已发送消息时返回{@code true}
     */
    public static boolean a(int id, String path,
                            boolean forceReDownload,
                            boolean isLarge) {
        // forceReDownload takes priority over an existing file: returning false here sends no
        // message even when the file is already on disk.
        if (forceReDownload) {
            // 需要强制重新下载
            return false;
        }

        // A null path skips the file lookup and falls through to false, as does a path whose file
        // does not exist.
        if (path != null) {
            File file = new File(path);
            // Only existence is tested, not size or content, so a zero-length file or even a
            // directory at path counts as present.
            if (file.exists()) {
                // 文件已存在，直接发送该下载消息.
                com.liulishuo.filedownloader.message.c.a()
                        .a(com.liulishuo.filedownloader.message.d.a(id, file, isLarge));
                return true;
            }
        }

        return false;

    }

    /**
     * Posts a message for the {@code model} when {@code pathChecker} accepts it.
     *
     * @return whether the message was posted.
     */
    public static boolean a(int downloadId, FileDownloadModel model,
                                                  ad pathChecker,
                                                  boolean isLarge) {
        // The decision rests entirely on pathChecker.a(model); when true, the message carries
        // model.g() and model.h() along with downloadId and isLarge.
        if (pathChecker.a(model)) {
            com.liulishuo.filedownloader.message.c.a()
                    .a(com.liulishuo.filedownloader.message.d.a(downloadId, model.g(), model.h(), isLarge));
            return true;
        }

        return false;
    }

    /**
     * Posts a {@link PathConflictException} message when {@code pathChecker} reports a conflict
     * for {@code targetFile}.
     *
     * @return whether a conflict was found and posted.
     */
    public static boolean a(int id, long sofar, String targetFile,
                                                String path, ad pathChecker) {
        // Both strings must be non-null before the checker is consulted; if either is null the
        // method reports no conflict.
        if (targetFile != null && path != null) {
            final int conflictIdOrEtag = pathChecker.a(targetFile,
                                                                                  id);
            // Any non-zero result counts as a conflict, and that same value goes into the
            // PathConflictException with targetFile and path; 0 means no conflict.
            if (conflictIdOrEtag != 0) {
                // 路径冲突
                com.liulishuo.filedownloader.message.c.a()
                        .a(com.liulishuo.filedownloader.message.d
                                        .a(id, sofar,
                                           new PathConflictException(conflictIdOrEtag, targetFile,
                                                                            path)));
                return true;
            }
        }

        return false;
    }

    /**
     * Declares two int-returning overloads: one takes an id and a pathAsDirectory flag, the other
     * takes a pathExistedAndEtagNull flag instead.
     */
    public static interface d_2 {
        public int a(int id, String urlKey, String path,
                                  boolean pathAsDirectory);


        public int a(String urlKey, String path, boolean pathExistedAndEtagNull);

    }

    public static interface a_2 {
        public int a(int id, String etag, String path, long total);
    }

    public static interface e {
        public com.liulishuo.filedownloader.d.a_2 a(File file) throws IOException;

        public boolean a();
    }

    public static interface b {
        public com.liulishuo.filedownloader.a.b a(String path) throws IOException;
    }

    public interface c {
        com.liulishuo.filedownloader.database.a_2 a();
    }
}
