/*
 * Shows one image full screen from the "imgUrl" intent extra and lets the user save it to the
 * device. onCreate loads the image into the PhotoView, closes the screen on a confirmed single tap
 * and starts downloadImage on a long press. downloadImage fetches the file into
 * DeviceInfo.IMAGE_DOWNLOAD_DIR with FileDownloader while a loading dialog shows, and on
 * completion addToMediaStore registers the saved file with the media store and the media scanner.
 * imageUrl is the only shared state: onCreate writes it once and the long-press handler reads it.
 */
package com.valmevik.cattaskcore.ui.common

import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.request.DeviceInfo
import com.valmevik.cattaskcore.view.photoview.PhotoView
import java.io.File

open class CImageDetailActivity: AppCompatActivity() {

    private var imageUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ctc_activity_image_detail)

        // A missing extra becomes an empty string, so the null and empty cases both reach the
        // finish() branch below.
        imageUrl = intent.getStringExtra("imgUrl") ?: ""
        if (TextUtils.isEmpty(imageUrl)) {
            finish()
        } else {
            val imageDetail = findViewById<PhotoView>(R.id.vPhotoView)
            GlideHelper.loadLargeImage(imageDetail, imageUrl, 0)
        }

        // Only a confirmed single tap, which fires once the double-tap timeout has passed, closes
        // the screen; returning false from the double-tap callbacks reports them as not consumed
        // by this listener.
        findViewById<PhotoView>(R.id.vPhotoView).setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                finish()
                return true
            }

            override fun onDoubleTap(e: MotionEvent?): Boolean {
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                return false
            }
        })

        // A long press saves whatever imageUrl held after onCreate; returning true consumes the
        // event so no click follows it.
        findViewById<PhotoView>(R.id.vPhotoView).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                downloadImage(imageUrl)
                return true
            }
        })
    }

    /**
     * Downloads pictureUrl to a file named after its last path segment; progress callbacks are
     * ignored, so the user sees only the loading dialog and a final toast.
     */
    private fun downloadImage(pictureUrl: String) {
        val downloadTask = FileDownloader.getImpl()
            .create(pictureUrl)

        //获取最后一个 / 后面的字符串，作为文件名
        val fileName = pictureUrl.split("/").last()
        // For example, a URL whose path ends in "/img/cat.png" is saved as IMAGE_DOWNLOAD_DIR plus
        // the separator plus "cat.png".
        val targetPath = DeviceInfo.IMAGE_DOWNLOAD_DIR + File.separator + fileName
        LoadingHelper.showDialogForLoading(this, false, "正在保存...")
        // False tells FileDownloader that targetPath is the full file path, not a directory to
        // place the file in.
        downloadTask.setPath(targetPath, false)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                // Only completed and error close the loading dialog; paused and warn leave it
                // showing.
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                // The file exists at targetPath by now, so it is registered with the media store
                // before the dialog closes and the success toast appears.
                override fun completed(task: BaseDownloadTask?) {
                    addToMediaStore(File(targetPath))
                    LoadingHelper.stopLoadingDialog()
                    SnackbarUtils.showToast("保存成功")
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    SnackbarUtils.showToast("保存失败")
                    LoadingHelper.stopLoadingDialog()
                }

                override fun warn(task: BaseDownloadTask?) {
                }
            })
            .start()
    }

    /**
     * Inserts a MediaStore row for the file, then asks for indexing both through
     * MediaScannerConnection and through the scan-file broadcast. Any exception is swallowed here,
     * so completed still shows the success toast.
     */
    private fun addToMediaStore(file: File) {
        try {
            val contentResolver = contentResolver
            // The capacity of 5 matches the five columns put below.
            val values = ContentValues(5)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.MediaColumns.DATA, file.path)
            // DATE_MODIFIED is in seconds, so milliseconds are divided by 1000; for example, 5,250
            // ms becomes 5.
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.MediaColumns.SIZE, file.length())
            val options = BitmapFactory.Options()
            // Only the header is decoded, so outMimeType is filled without allocating the bitmap;
            // if the file cannot be decoded as an image, outMimeType stays null and image/jpeg is
            // used.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            values.put(MediaStore.MediaColumns.MIME_TYPE, options.outMimeType ?: "image/jpeg")
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            MediaScannerConnection.scanFile(
                this, arrayOf<String>(file.absolutePath),
                null
            ) { _, _ -> }

            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(file)
            sendBroadcast(intent)
        } catch (e: Exception) {

        }
    }
}
