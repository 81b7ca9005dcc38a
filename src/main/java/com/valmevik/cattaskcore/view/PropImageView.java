/*
 * An image view whose height follows its width by the iv_ratio attribute. readAttributes loads the
 * ratio once at construction. onMeasure rewrites the height spec from that ratio whenever the
 * width is exact.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.valmevik.cattaskcore.R;
import com.valmevik.ctccore.view.CTCImageView;

public class PropImageView extends CTCImageView {

    /**
     * Height divided by width. A value of 0, which is the default when the attribute is absent, or
     * any negative value leaves measuring unchanged.
     */
    private float ratio;

    public PropImageView(Context context) {
        this(context, null);
    }

    public PropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context
                .obtainStyledAttributes(attrs, R.styleable.PropImageView);

        ratio = array.getFloat(R.styleable.PropImageView_iv_ratio, 0F);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Only an exact width is used, since AT_MOST and UNSPECIFIED sizes are not final; width
        // 300 with ratio 0.5 gives an exact height of 150, and the int cast drops any fraction.
        if (widthSpec == MeasureSpec.EXACTLY && ratio > 0) {
            int height = (int) (width * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
