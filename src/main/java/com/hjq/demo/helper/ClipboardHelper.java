/*
 * Copies text to and reads text from the system clipboard through the application context, and
 * tests text against a keyword list held in a static field. setKeywordList replaces the whole list
 * and isGoodLink scans it, so isGoodLink returns false for every input until keywords are set.
 * Alias methods forward to copy, getText and EntityConverter.convert.
 */
package com.hjq.demo.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hjq.demo.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 剪贴板读写，以及识别剪贴板中的商品链接
 */
public final class ClipboardHelper {

    /** 服务端下发的商品链接关键词 */
    private static final List<String> KEYWORDS = new ArrayList<>();

    private ClipboardHelper() {
    }

    /** 复制文字，成功返回 true */
    public static boolean copy(String text) {
        ClipboardManager manager = getManager();
        if (manager == null) {
            return false;
        }
        // "text" is only the clip's label; the content is stored as plain text.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copyText(String text) {
        return copy(text);
    }

    public static boolean copyToClipboard(String text) {
        return copy(text);
    }

    public static void setClipboardText(String text) {
        copy(text);
    }

    /** 剪贴板中的文字，没有内容时返回空字符串 */
    public static CharSequence getText() {
        ClipboardManager manager = getManager();
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clipData = manager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText also turns a URI or Intent item into text, so
        // other clip types still give a string.
        CharSequence text = clipData.getItemAt(0).coerceToText(MyApplication.getAppContext());
        return text == null ? "" : text;
    }

    public static CharSequence getContent() {
        return getText();
    }

    public static CharSequence getClipboardContent() {
        return getText();
    }

    public static void setKeywordList(ArrayList<String> keywordList) {
        // Clearing first means a null argument empties the list instead of keeping the old words;
        // addAll copies the elements, so later changes to keywordList do not reach KEYWORDS.
        KEYWORDS.clear();
        if (keywordList != null) {
            KEYWORDS.addAll(keywordList);
        }
    }

    /** 内容中包含任一商品链接关键词 */
    public static boolean isGoodLink(String content) {
        if (content == null) {
            return false;
        }
        for (String keyword : KEYWORDS) {
            // Empty keywords are skipped because contains("") is true for every string and would
            // mark all content as a match. Example: with keywords ["abc.com"], "see abc.com/x"
            // returns true and "see xyz" returns false.
            if (keyword != null && !keyword.isEmpty() && content.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These three conversion aliases do not touch the clipboard; each forwards to
     * EntityConverter.convert.
     */
    public static <T> T convert(Object source, Class<T> clazz) {
        return EntityConverter.convert(source, clazz);
    }

    public static <T> T convertTo(Object source, Class<T> clazz) {
        return EntityConverter.convert(source, clazz);
    }

    public static <T> T convertValue(Object source, Class<T> clazz) {
        return EntityConverter.convert(source, clazz);
    }

    private static ClipboardManager getManager() {
        // getSystemService can return null, which is why copy and getText check the manager before
        // use.
        return (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
