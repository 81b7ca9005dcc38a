/*
 * Starts file downloads through OkGo and OkDownload, saving each task and registering the caller's
 * listener before starting it. download and downloadImages differ only in the folder set on the
 * shared OkDownload instance, and removeAllTasks clears every task that instance holds.
 */
package com.hjq.demo.helper;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class DownloadHelper {


    public static void download(String url, DownloadListener downloadListener) {
        GetRequest<File> getRequest = OkGo.
                <File>get(url).
                headers("", "").params("", "");


        // setFolder changes the shared OkDownload instance before the task is built from the url,
        // so its effect is not limited to this one call.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zyjz/");
        DownloadTask task = OkDownload.request(url, getRequest);
        // save stores the task with OkDownload before the listener is registered and the download
        // starts.
        task.save().
                register(downloadListener).
                start();

    }

    //专门下载到img中
    public static void downloadImages(String url, DownloadListener downloadListener) {
        GetRequest<File> getRequest = OkGo.
                <File>get(url).
                headers("", "").params("", "");


        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zyjz/IMG/");
        DownloadTask task = OkDownload.request(url, getRequest);
        task.save().
                register(downloadListener).
                start();

    }

    public static void removeAllTasks() {

        OkDownload.getInstance().removeAll();

    }
}
