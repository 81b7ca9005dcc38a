/*
 * Base class for answer views, with two shared helpers. One styles the leading number of a title.
 * The other saves a remote picture to the device gallery. The save flow downloads the URL with
 * FileDownloader into DeviceInfo.IMAGE_DOWNLOAD_DIR while a loading dialog is shown. On success it
 * registers the file with MediaStore, runs a media scan and sends a scan broadcast. On failure it
 * only shows a toast. Either way the dialog is closed.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.request.DeviceInfo
import java.io.File

/**
 * 答题具体操作ViewController
 */
abstract class AnswerViewController(context: Context, onAnswerListener: OnAnswerListener? = null) : ViewController(context) {


    /**
     * Enlarges the first character by 1.5 times and gives it a dark grey colour. The text must not
     * be empty, because the spans cover the range from 0 to 1.
     */
    fun styleItemTitleNumText(text: String): SpannableString {
        val styleTitle = SpannableString(text)
        styleTitle.setSpan(RelativeSizeSpan(1.5f), 0, 1, 10)
        styleTitle.setSpan(ForegroundColorSpan(Color.parseColor("#FF333333")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return styleTitle
    }

    fun actionSaveImage(pictureUrl: String) {
        val builder = FileDownloader.getImpl()
        val task = builder.create(pictureUrl)

        val uri = Uri.parse(pictureUrl)
        var name = uri.lastPathSegment
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis().toString() + ".png"
        }
        val downloadPath = DeviceInfo.IMAGE_DOWNLOAD_DIR + File.separator
        val filename = downloadPath + name
        // The dialog is opened before the download starts and is closed in both completed and
        // error. Any other terminal path leaves it open.
        LoadingHelper.showDialogForLoading(activity, false, "正在保存...")
        task?.apply {
            // The false argument makes filename a full file path rather than a directory.
            setPath(filename, false).setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                // The gallery insert runs before the dialog closes, so the success toast follows
                // registration of the file.
                override fun completed(task: BaseDownloadTask?) {
                    insertImageToGallery(File(filename))
                    LoadingHelper.stopLoadingDialog()
                    SnackbarUtils.showToast("保存成功")
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun warn(task: BaseDownloadTask?) {}

                override fun error(task: BaseDownloadTask?, throwable: Throwable?) {
                    SnackbarUtils.showToast("保存失败")
                    LoadingHelper.stopLoadingDialog()
                }
            }).start()
        }

    }

    /**
     * Builds a MediaStore row for the downloaded file. It skips everything when context is null.
     */
    private fun insertImageToGallery( source: File) {
        context?.also {
            val contentResolver = it.contentResolver
            val sourceValues = ContentValues(5)
            sourceValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, source.name)
            sourceValues.put(MediaStore.Images.ImageColumns.DATA, source.path)
            // MediaStore dates are in seconds, hence the division of the millisecond clock by
            // 1000.
            sourceValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            sourceValues.put(MediaStore.Images.ImageColumns.SIZE, source.length())
            val options = BitmapFactory.Options()
            // Decodes only the image header, so the MIME type is read without loading pixels. When
            // the type cannot be read, "image/png" is used.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(source.path, options)
            sourceValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, options.outMimeType ?: "image/png")
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sourceValues)
            //扫描一下，让刚才保存的图片显示到图库中
            MediaScannerConnection.scanFile(it, arrayOf(source.absolutePath),
                    null) { path, uri -> }
            // Any exception from the scan broadcast is caught and ignored, so saving still counts
            // as successful.
            try {
                //通知相册更新
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(source)
                context.sendBroadcast(intent)
            } catch (e: Exception) {
            }
        }
    }
}
