/*
 * Gives an EditText a password visibility toggle: an eye icon is put in the right drawable slot,
 * and a touch released over it flips the visible flag. updateInputType applies the flag by
 * switching between the password and visible-password input variations and dims the icon while the
 * text is hidden.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 密码输入框：右边的图标切换密码明文显示和隐藏
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable toggleDrawable;
    private boolean visible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // mutate gives this view its own drawable state, so the alpha changes below do not reach
        // other users of the same resource.
        toggleDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        int size = (int) getTextSize();
        toggleDrawable.setBounds(0, 0, size, size);
        setCompoundDrawables(null, null, toggleDrawable, null);
        updateInputType();
    }

    private void updateInputType() {
        // The cursor end is saved before the input type changes and restored afterwards, clamped
        // to the current text length.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        toggleDrawable.setAlpha(visible ? 255 : 120);
        if (selection >= 0) {
            setSelection(Math.min(selection, getText() == null ? 0 : getText().length()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点在图标上切换明文
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - toggleDrawable.getBounds().width()) {
            visible = !visible;
            updateInputType();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
