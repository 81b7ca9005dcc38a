/*
 * Takes one screenshot of the device screen through a MediaProjection whose consent result arrives
 * in the start intent, saves it as a JPEG, and registers the file with the gallery. onCreate
 * records the real display size and density. The capture action then schedules takeScreenshot on
 * the shared handler. It mirrors the screen into an ImageReader through a virtual display. The
 * first frame handled while startScreenshot is set is written to disk, then stopProjection stops
 * the projection and the registered callback releases the display and reader.
 */
package com.valmevik.cattaskcore.ui.sevice

import android.annotation.SuppressLint
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.annotation.RequiresApi

import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.request.DeviceInfo
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.ScreenRecordSupportActivity
import com.valmevik.cattaskcore.util.ImageConverter

import java.io.File
import java.io.FileOutputStream

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ScreenCaptureService : Service() {
    /**
     * Kept as a field so stopProjection and the stop callback can reach the projection created in
     * takeScreenshot.
     */
    private var mediaProjection: MediaProjection? = null
    /**
     * The size and density fields are filled in onCreate from getRealMetrics, so the reader and
     * virtual display match the full physical screen rather than the app window area.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var density = 0
    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * Gates frame handling: set before capture starts and cleared by stopProjection, so frames
     * that arrive after a successful save are ignored.
     */
    private var startScreenshot = false
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the service; the delayed capture, the frame listener and the stop callback all run there.
     */
    private var mImageReaderHandler = Handler()

    @SuppressLint("WrongConstant")
    private fun takeScreenshot(resultCode: Int, resultData: Intent) {
        startScreenshot = true
        mediaProjection = (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(resultCode, resultData)
        // Two buffers are enough because acquireLatestImage below drops older queued frames.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2)
        imageReader?.setOnImageAvailableListener(object : ImageReader.OnImageAvailableListener {
            override fun onImageAvailable(reader: ImageReader?) {
                if (startScreenshot && reader != null) {
                    val width = reader.width
                    val height = reader.height
                    var image: Image? = null
                    var bitmap: Bitmap? = null
                    var fileStream: FileOutputStream? = null
                    try {
                        val folder = File(DeviceInfo.SCREEN_DIR)
                        if (!folder.exists()) folder.mkdirs()
                        image = reader.acquireLatestImage()
                        bitmap = ImageConverter.imageToBitmap(image, Bitmap.Config.ARGB_8888)
                        val fileName = DeviceInfo.SCREEN_DIR + "cat_ss_" + System.currentTimeMillis() + ".jpg"
                        fileStream = FileOutputStream(fileName)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream)
                        // The projection is stopped only after the file is written; if anything
                        // above throws, the flag stays set and the next available frame is tried
                        // again.
                        stopProjection()
                        refreshGrally(File(fileName), width, height)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Closing the image returns its buffer to the reader, which holds at most
                        // two.
                        image?.close()
                        bitmap?.recycle()
                        fileStream?.close()
                    }
                }
            }
        }, mImageReaderHandler)

        mediaProjection?.also {
            virtualDisplay = it.createVirtualDisplay("catTakeScreenshot"
                    , screenWidth, screenHeight, density
                    , DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR
                    , imageReader?.surface, null, null)
            // The callback's onStop performs the teardown once stopProjection calls stop.
            it.registerCallback(callback, mImageReaderHandler)
        }
    }

    private fun refreshGrally(targetFile: File, width: Int, height: Int) {
        //通知图库更新
        val cr = contentResolver
        val mCurrentTimeMillis = System.currentTimeMillis()
        // MediaStore date columns are in seconds, so for example 1,234,567 ms becomes 1234.
        val secondsSinceEpoch = mCurrentTimeMillis / 1000
        val values = ContentValues(5)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, targetFile.name)
        values.put(MediaStore.MediaColumns.DATA, targetFile.path)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, secondsSinceEpoch)
        values.put(MediaStore.MediaColumns.SIZE, targetFile.length())
        values.put(MediaStore.MediaColumns.WIDTH, width)
        values.put(MediaStore.MediaColumns.HEIGHT, height)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // The file is announced three ways: a direct MediaStore insert, a MediaScannerConnection
        // scan, and the scan broadcast below, whose failure is swallowed.
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        MediaScannerConnection.scanFile(this@ScreenCaptureService, arrayOf(targetFile.absolutePath), null
        ) { _, _ -> }
        //通知媒体扫描更新图库
        try {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(targetFile)
            sendBroadcast(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Clearing the flag first stops further frames from being saved while the projection shuts
     * down.
     */
    private fun stopProjection() {
        startScreenshot = false
        mediaProjection?.stop()
    }

    override fun onCreate() {
        super.onCreate()
        CTCTaskManager.context = applicationContext
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        density = metrics.densityDpi
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            // A null action becomes an empty string, which matches neither branch, so the intent
            // is ignored.
            when (action ?: "") {
                AppSession.getSupportAction(this@ScreenCaptureService) -> {
                    startActivity(Intent(this@ScreenCaptureService, ScreenRecordSupportActivity::class.java)
                        .apply {
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                }

                AppSession.getCaptureAction(this@ScreenCaptureService) -> {
                    // The default 0 equals RESULT_CANCELED, so a missing or cancelled consent
                    // result is rejected, while RESULT_OK (-1) passes.
                    val resultCode = getIntExtra("EXTRA_RESULT_CODE", 0)
                    val data = getParcelableExtra<Intent>("EXTRA_DATA")
                    if (resultCode != 0 && data != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The capture starts 450 ms after the command arrives, on the same handler
                        // that later receives frames.
                        mImageReaderHandler.postDelayed(Runnable { takeScreenshot(resultCode, data) }, 450)
                    }
                }
            }
        }
        // The system does not restart the service after it is killed, so a pending capture is
        // simply lost.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Runs when the projection stops and tears down in reverse order of setup: display first, then
     * the reader's listener and the reader itself, then this callback.
     */
    private var callback: MediaProjection.Callback = object : MediaProjection.Callback() {
        override fun onStop() {
            virtualDisplay?.release()
            imageReader?.setOnImageAvailableListener(null, null)
            imageReader?.close()
            mediaProjection?.unregisterCallback(this)
        }
    }

    companion object
}
