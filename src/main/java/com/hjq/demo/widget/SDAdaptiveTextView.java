/*
 * Hard-wraps text to the view's width by inserting line breaks wherever the next character would
 * overflow the line. setAdaptiveText first sets the raw text so wrapText can read it back, then
 * replaces it with the wrapped result. The available width comes from getWidth, so the result
 * depends on the view having been laid out already.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SDAdaptiveTextView extends TextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdaptiveText(String txt) {
        setText(txt);
        String newStr = wrapText(this);
        setText(newStr);
    }

    private String wrapText(TextView textView) {
        String str = textView.getText().toString();
        Paint pt = textView.getPaint();
        float txtWidth = textView.getWidth() - textView.getPaddingLeft()
                - textView.getPaddingRight();
        // Carriage returns are dropped and existing line breaks are kept: each piece between them
        // is wrapped on its own and rejoined with '\n', and the extra trailing '\n' is removed at
        // the end.
        str = str.replaceAll("\r", "");
        String strArr[] = str.split("\n");
        StringBuilder strBuilder = new StringBuilder();
        for (String s : strArr) {
            float ptw = pt.measureText(s);
            if (ptw <= txtWidth) {
                strBuilder.append(s);
            } else {
                float ptwo = 0;
                char ss;
                for (int m = 0; m != s.length(); m++) {
                    ss = s.charAt(m);
                    float charWidth = pt.measureText(String.valueOf(ss));
                    ptwo += charWidth;
                    // 单个字符已超出宽度时独占一行，避免无限换行
                    if (ptwo <= txtWidth || ptwo == charWidth) {
                        strBuilder.append(ss);
                    } else {
                        strBuilder.append('\n');
                        // Stepping m back measures the same character again as the first one of
                        // the new line. With txtWidth 100 and characters 30 wide, "abcd" becomes
                        // "abc\nd".
                        m--;
                        ptwo = 0;
                    }
                }
            }
            strBuilder.append('\n');
        }
        if (strBuilder.length() > 0) {
            strBuilder.setLength(strBuilder.length() - 1);
        }
        return strBuilder.toString();
    }
}
