/*
 * Turns the first plane of a captured Image into a Bitmap of the image's size.
 */
package com.valmevik.cattaskcore.util

import android.graphics.Bitmap
import android.media.Image

/**
 * 把截屏得到的 Image 转为 Bitmap
 */
object ImageConverter {

    @JvmStatic
    fun imageToBitmap(image: Image, config: Bitmap.Config): Bitmap {
        val width = image.width
        val height = image.height
        val plane = image.planes[0]
        val buffer = plane.buffer
        val pixelStride = plane.pixelStride
        val rowPadding = plane.rowStride - pixelStride * width
        // Buffer rows can be longer than the image, so the bitmap is first widened by rowPadding /
        // pixelStride pixels and then cropped back. For example, rowStride 4352, width 1080 and
        // pixelStride 4 give 8 extra pixels.
        val bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, config)
        bitmap.copyPixelsFromBuffer(buffer)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height)
    }
}
