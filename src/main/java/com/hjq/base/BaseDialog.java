/*
 * Dialog whose Builder collects the content view, theme, animation, gravity, size, cancel flags
 * and listeners, and only builds the BaseDialog on create() or the first show(). The dialog
 * registers itself as the single platform show and dismiss listener and fans each event out to its
 * own lists, so any number of listeners can be attached. The animation and cancel setters also
 * update a dialog that already exists, while size, gravity and theme only apply at creation. The
 * generic B lets subclass builders return their own type from chained setters.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类，由 {@link Builder} 创建；显示和消失可以注册多个监听
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The no-title feature must be requested before content is set, which is why it happens in
        // the constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The super calls make this dialog the platform listener; extra listeners go through
        // addOnShowListener and addOnDismissListener.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * 窗口动画样式（框架自带的动画）
     */
    public interface AnimStyle {
        /** 默认动画 */
        int DEFAULT = android.R.style.Animation_Dialog;
        /** 缩放 */
        int SCALE = android.R.style.Animation_Dialog;
        /** 从下往上弹出 */
        int BOUNCE = android.R.style.Animation_InputMethod;
        /** 从侧边滑入 */
        int LEFT = android.R.style.Animation_Translucent;
        /** 吐司式淡入淡出 */
        int TOAST = android.R.style.Animation_Toast;
    }

    /**
     * 窗口动画样式的另一组名字
     */
    public interface AnimAction {
        /** iOS 式的弹出 */
        int ANIM_IOS = AnimStyle.SCALE;
        /** 缩放 */
        int ANIM_SCALE = AnimStyle.SCALE;
    }

    /**
     * 显示监听
     */
    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * 消失监听
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * 对话框构建器：先设置布局和参数，show 时创建对话框
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context context;
        /**
         * Assigned by create(); until then it is null, which show(), isShowing and the
         * live-updating setters check.
         */
        private BaseDialog dialog;
        private View contentView;

        @StyleRes
        private int themeId;
        @StyleRes
        private int animStyle = AnimStyle.DEFAULT;
        private int gravity = Gravity.CENTER;
        /**
         * Width and height default to WRAP_CONTENT, but setContentView overwrites them from the
         * view's own layout params when it has any.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout with attachToRoot false turns the root's
            // layout_width and layout_height into LayoutParams, which the View overload then
            // copies.
            return setContentView(LayoutInflater.from(context).inflate(id, new android.widget.FrameLayout(context), false));
        }

        public B setContentView(@NonNull View view) {
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view without layout params keeps whatever width and height were set before.
            if (params != null) {
                // 沿用布局里给的宽高
                width = params.width;
                height = params.height;
            }
            // This unchecked cast is correct only when B is the concrete builder class in use.
            return (B) this;
        }

        public View getContentView() {
            return contentView;
        }

        public B setThemeStyle(@StyleRes int id) {
            themeId = id;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            animStyle = id;
            // This takes effect immediately only once the dialog exists; otherwise create()
            // applies the stored value.
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(id);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        /**
         * 创建对话框的实例，子类可以换成自己的对话框类
         */
        protected BaseDialog createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog(context, themeId);
        }

        /**
         * 按已设置的参数创建对话框
         */
        public BaseDialog create() {
            // create() throws IllegalArgumentException when no content view was set.
            if (contentView == null) {
                throw new IllegalArgumentException("The layout must be set first");
            }
            // Each call to create() builds a fresh dialog and replaces the stored one, while
            // show() only calls create() when none exists yet.
            dialog = createDialog(context, themeId);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                // 背景透明，由布局自己画
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setWindowAnimations(animStyle);
                WindowManager.LayoutParams params = window.getAttributes();
                // The width and height values are either pixel sizes or the MATCH_PARENT and
                // WRAP_CONTENT constants.
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                window.setAttributes(params);
            }
            // Builder listeners are copied into the dialog here, so listeners added to the builder
            // after create() do not reach the existing dialog.
            for (OnShowListener listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            return dialog;
        }

        /**
         * 显示对话框，第一次显示时创建
         */
        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        protected void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        /**
         * 获取上下文所在的 Activity
         */
        public Activity getActivity() {
            Context c = context;
            // The loop walks getBaseContext through ContextWrapper layers until it meets an
            // Activity, and returns null when it reaches a base context that is not a wrapper.
            while (c instanceof ContextWrapper) {
                if (c instanceof Activity) {
                    return (Activity) c;
                }
                c = ((ContextWrapper) c).getBaseContext();
            }
            return null;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }

        /**
         * 在布局中查找 View
         */
        public <V extends View> V findViewById(@IdRes int id) {
            // This requires setContentView first, because contentView is dereferenced directly.
            return contentView.findViewById(id);
        }

        /**
         * 在布局上延迟执行
         */
        public boolean post(Runnable r) {
            return contentView.post(r);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            // Runnables are queued through the content view, so setContentView must have been
            // called.
            return contentView.postDelayed(r, delayMillis);
        }

        public void toast(CharSequence text) {
            ToastUtils.show(text);
        }

        public void toast(@StringRes int id) {
            ToastUtils.show(id);
        }
    }
}
