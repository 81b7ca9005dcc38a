package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for OkServer's download manager: the folder new tasks save into, and the tasks by tag.
 */
public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public static DownloadTask request(String tag, GetRequest<?> request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request, INSTANCE.folder);
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    public void removeAll() {
        for (DownloadTask task : tasks.values()) {
            task.remove();
        }
        tasks.clear();
    }
}
