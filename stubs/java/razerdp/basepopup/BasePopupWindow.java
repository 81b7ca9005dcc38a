// Stand-in for BasePopup 2.2 (razerdp.basepopup): a popup over the activity backed by an
// android.widget.PopupWindow. The window covers the screen (or, aligned to an anchor, the part
// below it) with a dimmed background and holds the content view placed by the popup gravity.
// Subclasses give the content in onCreateContentView() and the animations in
// onCreateShowAnimation() and onCreateDismissAnimation().
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow {

    /** Listener told after the popup has gone. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final FrameLayout rootView;
    private View contentView;
    private Drawable background = new ColorDrawable(0x99000000);
    private int popupGravity = Gravity.CENTER;
    private int alignBackgroundGravity = Gravity.TOP;
    private boolean alignBackground;
    private boolean outSideDismiss = true;
    private boolean outSideTouchable;
    private boolean backPressEnable = true;
    private boolean showBackground = true;
    private OnDismissListener onDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void dismiss() {
                if (dismissing) {
                    super.dismiss();
                } else {
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss && !isInContent(event)) {
                    dismiss();
                }
                return !outSideTouchable;
            }
        });
        setContentView(onCreateContentView());
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireContext());
    }

    private boolean isInContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    // ---- content and animations given by subclasses ----

    public View onCreateContentView() {
        return null;
    }

    public void onViewCreated(View contentView) {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Vertical slide relative to the content's own height, e.g. -1 to 0 drops in from above. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    /** Sets the content when onCreateContentView gave none; onViewCreated follows. */
    public void setContentView(View view) {
        contentView = view;
        if (view != null) {
            onViewCreated(view);
        }
    }

    public void setContentView(int layoutId) {
        setContentView(createPopupById(layoutId));
    }

    /** Keeps the view above the soft keyboard while it has focus: the window resizes for it. */
    public BasePopupWindow setAdjustInputMode(View focusView, int flag) {
        // The focusView and flag arguments are ignored here, and every call just switches the
        // window to resize mode for the soft keyboard; BasePopup's own setAdjustInputMode uses the
        // flag to decide how the popup moves for the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    // ---- settings ----

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    /** Which side of the background lines up with the anchor when the background is aligned. */
    public BasePopupWindow setAlignBackgroundGravity(int gravity) {
        alignBackgroundGravity = gravity;
        return this;
    }

    public BasePopupWindow setAlignBackground(boolean align) {
        alignBackground = align;
        return this;
    }

    public BasePopupWindow setBackground(Drawable drawable) {
        background = drawable;
        return this;
    }

    /** Whether a tap outside the content dismisses the popup. */
    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
        return this;
    }

    /** Whether the back key dismisses the popup. */
    public BasePopupWindow setBackPressEnable(boolean enable) {
        backPressEnable = enable;
        return this;
    }

    /** Whether touches outside the content reach the window below. */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        outSideTouchable = touchable;
        return this;
    }

    /** Whether the dimmed background is drawn. */
    public BasePopupWindow setShowBackground(boolean show) {
        showBackground = show;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    // ---- show and dismiss ----

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    private void show(View anchor) {
        if (contentView == null || isShowing()) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int[] anchorLocation = new int[2];
        int anchorHeight = 0;
        if (anchor != null) {
            anchor.getLocationInWindow(anchorLocation);
            anchorHeight = anchor.getHeight();
        }
        if (anchor == null && outSideTouchable) {
            showWrapped(decor);
            return;
        }
        boolean aligned = anchor != null && alignBackground;
        int windowTop = 0;
        int windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        if (aligned) {
            if ((alignBackgroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                windowHeight = anchorLocation[1];
            } else {
                windowTop = anchorLocation[1] + anchorHeight;
                windowHeight = decor.getHeight() - windowTop;
            }
        }
        rootView.removeAllViews();
        rootView.setBackground(showBackground ? background : null);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        FrameLayout.LayoutParams params = lp == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(lp);
        // With an anchor and no aligned background, this stub uses only the vertical part of
        // popupGravity: TOP puts the content above the anchor, and anything else puts it below,
        // always with its left edge at the anchor's x. BasePopup also places the content
        // horizontally against the anchor by the gravity's horizontal part.
        if (anchor != null && !aligned) {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = anchorLocation[0];
            params.topMargin = (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                    ? Math.max(0, anchorLocation[1] - measureContentHeight(decor)) : anchorLocation[1] + anchorHeight;
        } else {
            params.gravity = aligned ? (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP : popupGravity;
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        rootView.addView(contentView, params);
        popupWindow.setHeight(windowHeight);
        popupWindow.setFocusable(backPressEnable && !outSideTouchable);
        popupWindow.setOutsideTouchable(outSideDismiss);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(decor, Gravity.TOP | Gravity.START, 0, windowTop);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /** Touches outside reach the window below: the window only wraps the content. */
    private void showWrapped(View decor) {
        rootView.removeAllViews();
        rootView.setBackground(showBackground ? background : null);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        rootView.addView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(decor, popupGravity, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    private int measureContentHeight(View decor) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
        return contentView.getMeasuredHeight();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Every dismissal ends here: plays the dismiss animation, then closes the window. */
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        Animation animation = contentView == null ? null : onCreateDismissAnimation();
        if (animation == null) {
            closeWindow();
            return;
        }
        dismissing = true;
        contentView.startAnimation(animation);
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeWindow();
            }
        }, animation.getDuration());
    }

    private void closeWindow() {
        dismissing = true;
        try {
            popupWindow.dismiss();
        } finally {
            dismissing = false;
        }
    }
}
