/*
 * Downloads a file from a URL into DeviceInfo.DOWNLOAD_DIR through FileDownloader, and asks for
 * the storage permissions first when they are missing. start() checks or requests those
 * permissions and then calls realDownload. realDownload builds the task, stores it in downloadTask
 * and passes its callbacks on to onDownloadListener. stop() clears a task that has not finished.
 * When needInstall is set and context is an Activity, the finished file goes to ApkInstaller; both
 * flags are read inside the callbacks, so they only need to be set before the matching callback
 * fires.
 */
package com.valmevik.cattaskcore.common.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.valmevik.cattaskcore.permission.PermissionHelper
import com.valmevik.cattaskcore.permission.PermissionListener
import com.valmevik.cattaskcore.request.DeviceInfo
import com.valmevik.cattaskcore.util.CTCFileUtils
import java.io.File

class DownloadHelper(var context: Context, var fileName: String, var url: String) {
    private val TAG = "DownloadHelper"
    /**
     * Holds the task from the latest realDownload and stays null until a download has begun, so
     * stop() before that does nothing.
     */
    var downloadTask: BaseDownloadTask? = null
    var onDownloadListener: OnDownloadListener? = null
    var needInstall = false

    fun start() {
        // With both permissions granted the download starts at once; otherwise a request is made
        // only when context is an Activity, and any other Context leads to nothing.
        if (PermissionHelper.hasPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {

            realDownload(fileName, url)
        } else {
            (context as? Activity)?.let {
                PermissionHelper.request(it)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .listener(object : PermissionListener {
                        override fun onGranted(permissions: MutableList<String>?, isAll: Boolean) {
                            realDownload(fileName, url)
                        }

                        // Only a permanent denial opens the app settings; an ordinary denial ends
                        // silently, with no download and no listener call.
                        override fun onDenied(permissions: MutableList<String>?, isNever: Boolean) {
                            if (isNever) {
                                PermissionHelper.openAppSettings(context)
                            }
                        }
                    })
            }

        }
    }

    fun stop() {
        downloadTask?.let {
            // -3: the task has already completed
            if (it.getStatus().toInt() != -3) {
                FileDownloader.getImpl().clear(it.getId(), it.getPath())
            }
        }
    }

    private fun realDownload(fileName: String, url: String) {
        // Example: fileName "app.apk" gives DOWNLOAD_DIR/app.apk; error() and completed() reuse
        // this same path string.
        val path =
            DeviceInfo.DOWNLOAD_DIR + File.separator + fileName;
        downloadTask = FileDownloader.getImpl().create(url);
        downloadTask?.let {
            // false means path names the target file itself, not a directory.
            it.setPath(path, false)
            it.setCallbackProgressTimes(300)
            it.setMinIntervalUpdateSpeed(400)
            it.setAutoRetryTimes(3)
            it.setListener(object : FileDownloadSampleListener() {
                override fun pending(baseDownloadTask: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    super.pending(baseDownloadTask, soFarBytes, totalBytes)
                    try {
                        onDownloadListener?.onConnecting()
                    } catch (e: Exception) {
                    }
                }

                override fun progress(baseDownloadTask: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    super.progress(baseDownloadTask, soFarBytes, totalBytes)
                    // Example: 2500 of 10000 bytes gives 25.0, sent as "25"; toInt truncates, so
                    // 99.9 is reported as "99".
                    val result: Float = soFarBytes.toFloat() / totalBytes * 100
                    try {
                        // Listener exceptions are caught so they do not escape into the download
                        // callback.
                        onDownloadListener?.onProgress(soFarBytes, totalBytes, "${result.toInt()}");
                    } catch (e: Exception) {
                    }
                }

                override fun error(baseDownloadTask: BaseDownloadTask?, e: Throwable?) {
                    super.error(baseDownloadTask, e)
                    // Reads the field rather than baseDownloadTask, so it acts on whatever task
                    // the field holds when the error arrives.
                    downloadTask?.let { task ->
                        if (task.getStatus().toInt() != -3) {
                            FileDownloader.getImpl().clear(task.getId(), path)
                        }
                    }
                    try {
                        onDownloadListener?.onError("下载失败");
                    } catch (e: Exception) {
                    }
                }

                override fun completed(baseDownloadTask: BaseDownloadTask?) {
                    super.completed(baseDownloadTask)
                    try {
                        onDownloadListener?.onComplete(path)
                        // Shares the try with onComplete, so an exception thrown by the listener
                        // skips the install.
                        if (needInstall) {
                            (context as? Activity)?.let {
                                val saveFile: File = CTCFileUtils.getFileByPath(path)
                                ApkInstaller.install(it, saveFile)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            it.start();
        }
    }
}
