/*
 * Builds a promotional poster from an image file and a SpreadInfoBean: the image on top and four
 * text lines below it. The result is saved as PNG through BitmapSaver into AppInstallHelper's
 * share directory. Text size, line height and padding all scale with the image width.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.text.TextUtils;

/**
 *    desc   : 推广图：商品图片下方加上标题、价格和口令
 */
public final class SpreadImageUtil {

    private SpreadImageUtil() {
    }

    /**
     * Draws the goods picture with the texts below it and saves the result in the share folder.
     * Returns the poster's path, or null when the picture cannot be read.
     */
    public static String generateSpreadImage(Activity activity, String imagePath, SpreadInfoBean info) {
        // decodeFile gives null for a missing or unreadable file, which ends the method before any
        // drawing.
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        // For example, a 720 px image gives 30 px text, 48 px lines and 30 px padding, so the
        // poster is 60 + 192 = 252 px taller than the image.
        float textSize = width / 24f;
        float lineHeight = textSize * 1.6f;
        float padding = textSize;

        // Null fields become empty strings, so "null" never shows. An empty tkl leaves the fourth
        // line blank but still reserves its height.
        String[] lines = {
                nonNull(info.title),
                "券后价 ¥" + nonNull(info.price) + "    原价 ¥" + nonNull(info.originalPrice),
                "优惠券 ¥" + nonNull(info.couponMoney),
                TextUtils.isEmpty(info.tkl) ? "" : "复制口令 " + info.tkl,
        };
        int height = image.getHeight() + (int) (padding * 2 + lineHeight * lines.length);

        Bitmap poster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(image, 0, 0, null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so subtracting it puts the first baseline one ascent below the top
        // padding, keeping glyph tops inside the poster.
        float y = image.getHeight() + padding - metrics.ascent;
        for (int i = 0; i < lines.length; i++) {
            // Only the price line, index 1, is red.
            paint.setColor(i == 1 ? Color.RED : Color.DKGRAY);
            // drawText does not wrap, so each line is cut with an ellipsis to fit the width minus
            // both paddings.
            String line = TextUtils.ellipsize(lines[i], new android.text.TextPaint(paint), width - padding * 2,
                    TextUtils.TruncateAt.END).toString();
            canvas.drawText(line, padding, y, paint);
            y += lineHeight;
        }
        // The decoded source is recycled once drawn; only the poster goes on to BitmapSaver.
        image.recycle();
        return BitmapSaver.save(AppInstallHelper.getShareDir(), poster, Bitmap.CompressFormat.PNG, null, 100);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** 推广图上的商品信息 */
    public static class SpreadInfoBean {
        public String title;
        /** 券后价 */
        public String price;
        /** 原价 */
        public String originalPrice;
        /** 优惠券金额 */
        public String couponMoney;
        /** 口令 */
        public String tkl;
    }
}
