/*
 * Draws up to five overlapping coloured circles for a member count, followed by the count in grey
 * text. Each setter turns its input into a count and stores it through setCount, which redraws.
 * onMeasure sizes the view for five 24dp circles, and onDraw derives every position from the
 * view's height.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Random;

/**
 *    desc   : 成员人数：几个叠在一起的圆形头像加上人数
 */
public final class MemberCountView extends View {

    /** 最多画几个头像 */
    private static final int MAX_AVATARS = 5;
    /**
     * Colours are picked by circle index. Because the array holds MAX_AVATARS entries, each drawn
     * circle gets its own colour.
     */
    private static final int[] COLORS = {0xFFFFB74D, 0xFF4FC3F7, 0xFF81C784, 0xFFE57373, 0xFF9575CD};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;

    public MemberCountView(Context context) {
        this(context, null);
    }

    public MemberCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 成员编码，多个用逗号隔开；“自己”算一人 */
    public void setItemCount(String memberCode) {
        // "a,b,c" counts as 3. Trailing empty parts are dropped by split, so "a,b," counts as 2.
        setCount(TextUtils.isEmpty(memberCode) ? 0 : memberCode.split(",").length);
    }

    public void setItemCount(List<?> members) {
        setCount(members == null ? 0 : members.size());
    }

    /** 随机显示 1 到 max 个头像（报名人数的装饰） */
    public void setRandomItemCount(int max) {
        // Math.max keeps the bound at least 1, so a max of 0 or less always gives 1.
        setCount(1 + new Random().nextInt(Math.max(1, max)));
    }

    private void setCount(int count) {
        mCount = count;
        invalidate();
    }

    /** wrap_content 时一行头像高 24dp */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * MAX_AVATARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        int avatars = Math.min(mCount, MAX_AVATARS);
        for (int i = 0; i < avatars; i++) {
            mPaint.setColor(COLORS[i % COLORS.length]);
            // At height 48 the radius is 24. Centres step by 28.8 while each circle is 43.2 wide,
            // so neighbours overlap.
            canvas.drawCircle(radius + i * radius * 1.2f, radius, radius * 0.9f, mPaint);
        }
        if (mCount > 0) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(radius);
            // The text sits 1.5 radii past the last circle's step.
            canvas.drawText(String.valueOf(mCount), radius * 1.2f * avatars + radius * 1.5f, radius * 1.35f, mPaint);
        }
    }
}
