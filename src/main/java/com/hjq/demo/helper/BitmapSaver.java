package com.hjq.demo.helper;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *    desc   : 图片保存到本地
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    /**
     * Writes the bitmap into dir and returns the file's path, or null when the bitmap is null or
     * the file cannot be written. A null fileName gets a name from the current time.
     */
    public static String saveBitmap(String dir, Bitmap bitmap, Bitmap.CompressFormat format, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        if (fileName == null) {
            fileName = System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
            out.flush();
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String save(String dir, Bitmap bitmap, Bitmap.CompressFormat format, String fileName, int quality) {
        return saveBitmap(dir, bitmap, format, fileName, quality);
    }
}
