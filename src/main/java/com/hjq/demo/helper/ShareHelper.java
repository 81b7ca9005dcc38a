/*
 * Composes share bitmaps on new ARGB_8888 canvases. buildShareImage stacks a screenshot over a
 * white footer holding the app label. composePoster copies a poster and draws a QR code on a white
 * square near its bottom-right corner. The input bitmaps are not drawn on. createShareImage,
 * buildImageShare and createShareData forward to buildShareImage.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 *    desc   : 分享图片的合成：页面截图加上应用名称，邀请海报加上二维码
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /** 截图下方加一栏应用名称 */
    public static Bitmap buildShareImage(Activity activity, Bitmap screenshot) {
        if (screenshot == null) {
            return null;
        }
        int width = screenshot.getWidth();
        // The footer scales with width: a 1080 px screenshot gets a 180 px footer and 60 px text.
        int footerHeight = width / 6;
        Bitmap bitmap = Bitmap.createBitmap(width, screenshot.getHeight() + footerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(screenshot, 0, 0, null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(footerHeight / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent puts the middle of the
        // glyph box on the footer's middle line.
        float baseline = screenshot.getHeight() + footerHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(name, width / 2f, baseline, paint);
        return bitmap;
    }

    public static Bitmap createShareImage(Activity activity, Bitmap screenshot) {
        return buildShareImage(activity, screenshot);
    }

    public static Bitmap buildImageShare(Activity activity, Bitmap screenshot) {
        return buildShareImage(activity, screenshot);
    }

    public static Bitmap createShareData(Activity activity, Bitmap screenshot) {
        return buildShareImage(activity, screenshot);
    }

    /** 海报右下角画上二维码（带白边） */
    public static Bitmap composePoster(Activity activity, Bitmap poster, Bitmap qrCode) {
        // The copy is mutable, so the canvas can draw on it while the poster passed in stays
        // unchanged; without a QR code, the plain copy is returned.
        Bitmap bitmap = poster.copy(Bitmap.Config.ARGB_8888, true);
        if (qrCode == null) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        // For example, a 1000 px poster and a 200 px QR code give a 50 px margin and a 10 px white
        // border, so the code starts at x = 750.
        int margin = bitmap.getWidth() / 20;
        int border = qrCode.getWidth() / 20;
        float left = bitmap.getWidth() - margin - qrCode.getWidth();
        float top = bitmap.getHeight() - margin - qrCode.getHeight();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(left - border, top - border, left + qrCode.getWidth() + border, top + qrCode.getHeight() + border, paint);
        canvas.drawBitmap(qrCode, left, top, null);
        return bitmap;
    }
}
