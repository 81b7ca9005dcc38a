/*
 * Runs one overlay window, added through WindowManager over other apps, that shows either a small
 * floating ball or a task tip chosen by mode, and passes taps, long presses and screenshot-button
 * clicks on to registered listeners. The setters store task data (mode, rank, icon URL, countdown)
 * that refreshContent reads each time it rebuilds the view. showWindow, show2 and resume add the
 * root view to the window, while hide removes it and sets needsAttach so a later call adds it
 * again. View work is posted to a main-looper Handler: MSG_SNAP slides the window step by step to
 * the nearest side edge, and MSG_HIDE shrinks it to a narrow strip in mode 0. Touch handling drags
 * the window, stores its position per screen orientation through CatFloatHelper, and snaps it to
 * an edge when the finger lifts.
 */
package com.valmevik.cattaskcore.floatview;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmevik.cattaskcore.R;
import com.valmevik.cattaskcore.app.CTCTaskManager;
import com.valmevik.cattaskcore.common.helper.CatFloatHelper;
import com.valmevik.cattaskcore.common.helper.GlideHelper;
import com.valmevik.cattaskcore.util.DateUtil;
import com.valmevik.cattaskcore.util.DensityUtils;
import com.valmevik.cattaskcore.view.countdownview.CountdownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮层工具提示
 */
public class FloatTipController implements View.OnTouchListener {
    /**
     * Width in dp of the collapsed edge strip before scaling by the size percent; edgeThreshold is
     * derived from the same value.
     */
    public static final int HIDE_WIDTH_DP = 20;
    private static final String TAG = "TipViewController";
    /**
     * Handler message codes: MSG_SNAP carries the target x in msg.obj, and MSG_HIDE collapses the
     * ball to the edge strip.
     */
    private static final int MSG_SNAP = 10010;
    private static final int MSG_HIDE = 10011;
    private static final float BASE_WIDTH_DP = 146.0f;
    private static final float BASE_HEIGHT_DP = 50.0f;
    /**
     * Overwritten in the constructor with the dp base scaled by the stored size percent, e.g. size
     * 80 gives 146 * 0.8 = 116.8 dp wide and 50 * 0.8 = 40 dp high.
     */
    private static float baseWidth = 146.0f;
    private static float baseHeight = 50.0f;

    /**
     * Unscaled start values; updateIconPadding replaces both with values scaled by the size
     * percent.
     */
    int iconPaddingSmall = DensityUtils.dip2px(3.0f);
    int iconPadding = DensityUtils.dip2px(8.0f);
    /**
     * Read index by index alongside the ids passed to applyImageResIds, so it needs at least that
     * many entries.
     */
    String[] contentDescriptions;
    int[] imageResIds;
    private Context context;
    private WindowManager windowManager;
    /**
     * Built by the first updateLayoutSize call and then reused; touch, snap and hide code all
     * change x, y, width and height on this one object.
     */
    private WindowManager.LayoutParams layoutParams;
    private LinearLayout rootView;
    private ImageView iconView;
    private ImageView screenshotView;
    private View tryView;
    private View tryBackgroundView;
    private View tryBottomView;
    private ImageView tryIconView;
    private TextView textView;
    private CountdownView countdownView;
    private Drawable floatDrawable;
    /**
     * Alpha applied to the root view when it is attached, taken from the stored alpha percent.
     */
    private float alphaValue = 1.0f;
    private Handler handler;
    /**
     * Set once addView succeeds; onTouch uses it to decide whether the window must be attached
     * again before it handles a gesture.
     */
    private boolean attached;
    private long lastShownTime = -1;
    /**
     * When true, drags still run the hide and refresh logic but do not move the window.
     */
    private boolean positionLocked;
    /**
     * True while a MSG_SNAP animation is running; onTouch consumes every event until the animation
     * reaches its target.
     */
    private boolean repositioning = false;
    /**
     * Serves both as the drag threshold and as the distance from a side edge at which a drag
     * collapses the ball.
     */
    private int edgeThreshold;
    /**
     * Display rotation recorded at the last layout or snap; it selects the portrait or landscape
     * stored position.
     */
    private int rotation;
    /**
     * Pixels per dp, set when layoutParams is first built; MSG_SNAP steps by 10 dp.
     */
    private float density = 0.0f;
    private int screenWidth;
    private int screenHeight;
    private boolean useLargeScale = true;
    private boolean dragged = false;
    private boolean longPressed = false;
    /**
     * Records whether the full content has been restored during the current drag, so
     * refreshContent runs only once per drag and not on every move event.
     */
    private boolean contentRefreshed = false;
    private float touchDownX;
    private float touchDownY;
    private List<TipActionListener> listeners;
    /**
     * True when the root view has to be added to the window again; the constructor and hide set
     * it, and show2 and resume clear it.
     */
    private boolean needsAttach = false;
    private boolean hideCancelled = false;
    private int statusBarHeight = 0;  // 状态栏高度
    private long lastClickTime = 0; // 上次点击时间
    private String title;
    private long holdMillis;
    private String subtitle;
    private long pendingMillis;
    /**
     * Selects the layout: 0 is the ball that hides itself automatically, 1 shows a rank, 2 a
     * rating tip, 3 a countdown, and 4 only the screenshot button.
     */
    private int mode = 0;
    private String iconUrl;
    private long countdownMillis;
    private boolean visibleFlag;
    private String rank;
    /**
     * Returns the instance that InstanceHolder creates on its first use.
     */
    public static FloatTipController getInstance() {
        return FloatTipController.InstanceHolder.instance;
    }

    /**
     * Builds the controller with the application context: it works out the scaled sizes, creates
     * the handler, inflates the views and leaves the window to be attached later.
     */
    private FloatTipController(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        baseWidth = BASE_WIDTH_DP * CatFloatHelper.INSTANCE.getFloatViewSize() / 100f;
        baseHeight = BASE_HEIGHT_DP * CatFloatHelper.INSTANCE.getFloatViewSize() / 100f;

        // 获取状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A lookup id of 0 means the resource was not found, and statusBarHeight then stays 0.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        // Messages are handled on the main looper, so every view and WindowManager change made
        // here happens on the UI thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Takes the same monitor as the synchronized public methods, so layoutParams does
                // not change under them while a message runs.
                synchronized (FloatTipController.this) {
                    switch (msg.what) {
                        case MSG_SNAP: {
                            // The target is either 0 or the screen width, as chosen by snapToEdge.
                            int targetPosX = (int) msg.obj;

                            // Moves 10 dp per message toward the target and clamps at it, e.g. at
                            // density 3 each step is 30 px, so going from x=300 to 0 takes 10
                            // messages about 10 ms apart.
                            if (targetPosX == 0) {
                                layoutParams.x -= 10 * density;
                                if (layoutParams.x < 0) {
                                    layoutParams.x = 0;
                                }
                            } else {
                                layoutParams.x += 10 * density;
                                if (layoutParams.x > targetPosX) {
                                    layoutParams.x = targetPosX;
                                }
                            }
                            moveTo(layoutParams.x, layoutParams.y);
                            // Sends itself again after 10 ms until x equals the target, which
                            // produces the slide animation.
                            if (layoutParams.x != targetPosX) {
                                handler.sendMessageDelayed(handler.obtainMessage(MSG_SNAP, targetPosX), 10);
                            } else {
                                // Once the target is reached, touches are accepted again and the
                                // final position is saved under the key for the current
                                // orientation.
                                repositioning = false;
                                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                                    CatFloatHelper.INSTANCE.saveFloatViewPortX(layoutParams.x);
                                    CatFloatHelper.INSTANCE.saveFloatViewPortY(layoutParams.y);
                                } else {
                                    CatFloatHelper.INSTANCE.saveFloatViewLandX(layoutParams.x);
                                    CatFloatHelper.INSTANCE.saveFloatViewLandY(layoutParams.y);
                                }
                            }
                        }
                        break;
                        case MSG_HIDE:
                            // Only the default ball collapses; in the other modes this message
                            // does nothing.
                            if (mode == 0) { // 默认模式下贴边隐藏
                                // The left-pointing strip is used only when x is within
                                // edgeThreshold and gravity is LEFT|TOP; every other position gets
                                // the right-pointing strip.
                                if (layoutParams.x <= edgeThreshold && (layoutParams.gravity & (Gravity.LEFT | Gravity.TOP)) == (Gravity.LEFT | Gravity.TOP)) { // 如果在左侧
                                    iconView.setImageDrawable(FloatTipController.this.context.getResources().getDrawable(R.drawable.cat_floatview_hide_left));
                                } else { // 在右侧
                                    iconView.setImageDrawable(FloatTipController.this.context.getResources().getDrawable(R.drawable.cat_floatview_hide_right));
                                }
                                iconView.setVisibility(View.VISIBLE);
                                rootView.setOnTouchListener(FloatTipController.this);
                                iconView.setContentDescription("隐藏悬浮窗");
                                // 设置图标宽度
                                LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                                // Makes the icon HIDE_WIDTH_DP scaled by the size percent, e.g. at
                                // density 3 and size 100 that is 60 px, at full ball height.
                                iconLayoutParams.width = (int) (DensityUtils.dip2px(HIDE_WIDTH_DP) * CatFloatHelper.INSTANCE.getFloatViewSize() / 100f);
                                iconLayoutParams.height = DensityUtils.dip2px(baseHeight);
                                iconLayoutParams.gravity = Gravity.NO_GRAVITY;
                                iconView.setLayoutParams(iconLayoutParams);
                                iconView.setPadding(0, 0, 0, 0);
                                // 更新布局大小
                                updateLayoutSize((int) (DensityUtils.dip2px(HIDE_WIDTH_DP) * CatFloatHelper.INSTANCE.getFloatViewSize() / 100f), DensityUtils.dip2px(baseHeight));
                                // updateLayoutSize only changes layoutParams, so moveTo is needed
                                // to push the new size to the window.
                                moveTo(layoutParams.x, layoutParams.y);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        this.listeners = new ArrayList<TipActionListener>();
        // E.g. at density 3 and size 100 this is 60 px; at size 50 it is 30 px.
        edgeThreshold = (int) (DensityUtils.dip2px(HIDE_WIDTH_DP) * CatFloatHelper.INSTANCE.getFloatViewSize() / 100f);
        initViews();
        updateIconPadding();
        // The window is not added here; the first show2 or resume adds it.
        needsAttach = true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getHoldMillis() {
        return holdMillis;
    }

    public void setHoldMillis(long holdMillis) {
        this.holdMillis = holdMillis;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getPendingMillis() {
        return pendingMillis;
    }

    public void setPendingMillis(long pendingMillis) {
        this.pendingMillis = pendingMillis;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Takes effect at the next refreshContent; changing it does not rebuild the view by itself.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Null or empty values are loaded as an empty string by refreshContent.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getCountdownMillis() {
        return countdownMillis;
    }

    /**
     * Read by refreshContent in mode 3, which starts the countdown again from this value on every
     * refresh.
     */
    public void setCountdownMillis(long countdownMillis) {
        this.countdownMillis = countdownMillis;
    }

    public String getRank() {
        return rank;
    }

    /**
     * Inserted into the mode 1 label as is, so a null value appears as the text "null".
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Reads the display settings, measures the screen, inflates the layout and wires up the touch
     * and click handlers; detachView calls it again if rootView is null.
     */
    private void initViews() {
        //  获取设置位
        this.useLargeScale = CatFloatHelper.INSTANCE.totalSwitch();
        this.positionLocked = CatFloatHelper.INSTANCE.isStick();
        // 获取屏幕尺寸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            this.windowManager.getDefaultDisplay().getSize(point);
            this.screenWidth = point.x;
            this.screenHeight = point.y;
        } else {
            this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
            this.screenHeight = this.windowManager.getDefaultDisplay().getHeight();
        }
        if (this.useLargeScale) {
            // E.g. a stored alpha of 70 gives 0.7, or 0.7 * 0.6 = 0.42 when the switch is off.
            this.alphaValue = CatFloatHelper.INSTANCE.getFloatViewAlpha(70) / 100f;
        } else {
            this.alphaValue = (CatFloatHelper.INSTANCE.getFloatViewAlpha(70) * 0.6f) / 100f;
        }
        // Inflated with no parent because the view becomes the content of its own overlay window.
        this.rootView = (LinearLayout) View.inflate(this.context, R.layout.ctc_arc_float_icon, null);
        this.iconView = (ImageView) rootView.findViewById(R.id.vFloatAppIcon);
        this.tryView = rootView.findViewById(R.id.vFloatTry);
        this.tryBackgroundView = rootView.findViewById(R.id.vFloatTryBackground);
        this.tryBottomView = rootView.findViewById(R.id.vFloatTryBottomContainer);
        this.tryIconView = (ImageView) rootView.findViewById(R.id.vFloatTryIcon);
        this.textView = (TextView) rootView.findViewById(R.id.vFloatText);
        this.countdownView = (CountdownView) rootView.findViewById(R.id.mCountdownView);
        this.screenshotView = (ImageView) rootView.findViewById(R.id.vFloatScreenshot);

        // 初始化图片资源id
        resetImageIds();
        // 设置图标点击及触摸事件
        this.rootView.setOnTouchListener(this);
        // Clicks less than 400 ms apart are dropped, and the listener work runs later through the
        // handler instead of inside the click callback.
        screenshotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAllowed()) {
                    // 执行点击操作
                    handler.post(screenshotRunnable);
                }
            }
        });
    }

    /**
     * Accepts a click only if more than 400 ms have passed since the last accepted one, e.g.
     * clicks at 0, 300 and 500 ms: the first and third pass, and the second does not reset the
     * timer.
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long timeSinceLastClick = currentTime - lastClickTime;

        // 如果点击间隔大于 400 毫秒，则允许点击
        if (timeSinceLastClick > 400) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }

        // 点击间隔太短，不允许点击
        return false;
    }

    /**
     * Leaves an empty array, so a loop over imageResIds does nothing until new ids are set.
     */
    private void resetImageIds() {
        // 初始化图片资源
        imageResIds = new int[0];
    }

    /**
     * Builds one ImageView per resource id with padding and alpha applied; contentDescriptions
     * must have at least imgResId.length entries or indexing fails.
     */
    private void applyImageResIds(int[] imgResId) {
        int imgCount = imgResId.length;

        // 更新间隔
        updateIconPadding();

        if (useLargeScale) {
            this.alphaValue = CatFloatHelper.INSTANCE.getFloatViewAlpha(70) / 100f;
        } else {
            this.alphaValue = (CatFloatHelper.INSTANCE.getFloatViewAlpha(70) * 0.6f) / 100f;
        }
        for (int i = 0; i < imgCount; i++) {
            ImageView imageView = new ImageView(rootView.getContext());
            imageView.setImageResource(imgResId[i]);
            imageView.setContentDescription(contentDescriptions[i]);
            imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The first icon uses the reduced alphaValue, and with the switch off its description
            // is replaced by the close label.
            if (i == 0) {
                imageView.setAlpha(this.alphaValue);
                if (this.useLargeScale) {
                    imageView.setContentDescription(contentDescriptions[i]);
                } else {
                    imageView.setContentDescription("关闭");
                }
            } else {
                // Every other icon uses the stored alpha without the 0.6 reduction.
                imageView.setAlpha(CatFloatHelper.INSTANCE.getFloatViewAlpha(70) / 100f);
            }
        }
    }

    /**
     * Scales both paddings by the size percent, e.g. at density 3 and size 80: 9 * 0.8 truncates
     * to 7 px and 24 * 0.8 to 19 px.
     */
    private void updateIconPadding() {
        float baseSize = CatFloatHelper.INSTANCE.getFloatViewSize() / 100f;
        this.iconPaddingSmall = (int) (DensityUtils.dip2px(3.0f) * baseSize);
        this.iconPadding = (int) (DensityUtils.dip2px(8.0f) * baseSize);
    }

    /**
     * Removes the root view from the window and makes it invisible with no touch listener; it does
     * not change attached or needsAttach, which callers manage.
     */
    private void detachView() {
        if (this.rootView == null) {
            initViews();
        }
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        }
        // removeView throws when the view is not currently attached; that case is ignored so the
        // method can be called in any state.
        try {
            this.windowManager.removeView(this.rootView);
        } catch (Exception e) {
        }
        if (this.rootView != null) {
            this.rootView.setVisibility(View.INVISIBLE);
            this.rootView.setOnTouchListener(null);
        }
    }

    /**
     * Attaches the window whatever the value of needsAttach; the content refresh is posted before
     * the attach runnable, so it runs first on the main looper.
     */
    private void showWindow() {
        if (this.layoutParams == null) {
            initLayoutParams();
        }

        refreshContent();

        this.handler.post(new Runnable() {
            public void run() {
                synchronized (FloatTipController.this) {
                    updateLayoutSize(DensityUtils.dip2px(baseHeight), DensityUtils.dip2px(baseHeight));
                    detachView();
                    try {
                        // Alpha and scale are reset because fadeOutRunnable leaves the view at
                        // alpha 0 and scale 0.
                        rootView.setAlpha(alphaValue);
                        rootView.setScaleX(1.0f);
                        rootView.setScaleY(1.0f);
                        rootView.setOnTouchListener(FloatTipController.this);
                        rootView.setVisibility(View.VISIBLE);
                        windowManager.addView(rootView, layoutParams);
                        attached = true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 重新附加浮层
     */
    public void show2() {
        // Does nothing while the float view setting is off; otherwise it attaches the view if
        // needed and then collapses it.
        if (!CatFloatHelper.INSTANCE.showFloatView()) {
            return;
        }
        if (this.layoutParams == null) {
            initLayoutParams();
        }

        // Clearing the flag before posting keeps repeated calls from queuing more than one attach.
        if (needsAttach) {
            needsAttach = false;
            this.handler.post(new Runnable() {
                public void run() {
                    synchronized (FloatTipController.this) {
                        updateLayoutSize(DensityUtils.dip2px(baseHeight), DensityUtils.dip2px(baseHeight));
                        detachView();
                        try {
                            rootView.setAlpha(alphaValue);
                            rootView.setScaleX(1.0f);
                            rootView.setScaleY(1.0f);
                            rootView.setOnTouchListener(FloatTipController.this);
                            rootView.setVisibility(View.VISIBLE);
                            windowManager.addView(rootView, layoutParams);
                            attached = true;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        // Sent after the attach runnable, so in mode 0 the ball collapses to the edge strip right
        // after it is added again.
        this.handler.sendEmptyMessage(MSG_HIDE);
    }

    /**
     * Rebuilds the view for the current mode on the main thread; any pending collapse is
     * cancelled, and in mode 0 a new one is scheduled.
     */
    private void refreshContent() {
        this.handler.post(new Runnable() {
            public void run() {
                // Stops an earlier scheduled collapse from shrinking the view just after it has
                // been rebuilt.
                handler.removeMessages(MSG_HIDE);
                if (mode == 0) {
                    iconView.setImageResource(R.drawable.cat_icon_float_to_app);

                    iconView.setVisibility(View.VISIBLE);
                    tryView.setVisibility(View.GONE);
                    screenshotView.setVisibility(View.GONE);
                } else {
                    // Mode 4 hides the icon and tip views and shows only the screenshot button;
                    // the other non-zero modes load the task icon and show the tip.
                    if (mode == 4) {
                        tryIconView.setVisibility(View.GONE);
                        iconView.setVisibility(View.GONE);
                        tryView.setVisibility(View.GONE);
                    } else {
                        // An empty URL is passed explicitly, so the Glide helper clears or resets
                        // the image instead of leaving an old icon in place.
                        if (!TextUtils.isEmpty(iconUrl)) {
                            GlideHelper.INSTANCE.loadImage(tryIconView, iconUrl, 0);
                        } else {
                            GlideHelper.INSTANCE.loadImage(tryIconView, "", 0);
                        }
                        tryIconView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.GONE);
                        tryView.setVisibility(View.VISIBLE);
                    }
                    screenshotView.setVisibility(View.VISIBLE);
                }

                // Modes 1 to 3 set the label and backgrounds of the tip; every other mode falls
                // into the final else branch.
                if (mode == 1) {
                    textView.setText("约第" + rank + "名");
                    tryBackgroundView.setBackgroundResource(R.drawable.ctc_dr_float_try_ranking);
                    tryBottomView.setBackgroundResource(R.drawable.ctc_dr_float_try_ranking_text);
                    countdownView.setVisibility(View.GONE);
                } else if (mode == 2) {
                    textView.setText("五星好评");
                    tryBackgroundView.setBackgroundResource(R.drawable.ctc_dr_float_try_5stars);
                    tryBottomView.setBackgroundResource(R.drawable.ctc_dr_float_try_5stars_text);
                    countdownView.setVisibility(View.GONE);
                } else if (mode == 3) {
                    textView.setText("剩余");
                    tryBackgroundView.setBackgroundResource(R.drawable.ctc_dr_float_try_time);
                    tryBottomView.setBackgroundResource(R.drawable.ctc_dr_float_try_time_text);
                    countdownView.setVisibility(View.VISIBLE);
                    // The countdown restarts from countdownMillis at each refresh, and the end
                    // listener swaps the label for the timeout text.
                    countdownView.start(countdownMillis);
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView countdownView) {
                            FloatTipController.this.countdownView.setVisibility(View.GONE);
                            textView.setText("任务已超时");
                        }
                    });
                } else {
                    // Returns the icon to a full square ball with small padding, which undoes the
                    // narrow strip that MSG_HIDE sets.
                    iconView.setImageResource(R.drawable.cat_icon_float_to_app);
                    iconView.setContentDescription("悬浮球");

                    LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                    iconLayoutParams.width = DensityUtils.dip2px(baseHeight);
                    iconLayoutParams.height = DensityUtils.dip2px(baseHeight);
                    iconView.setLayoutParams(iconLayoutParams);
                    iconView.setPadding(iconPaddingSmall, iconPaddingSmall, iconPaddingSmall, iconPaddingSmall);
                }

                updateLayoutSize(DensityUtils.dip2px(baseHeight), DensityUtils.dip2px(baseHeight));

                try {
                    // Fails while the view is not attached (for example when showWindow runs this
                    // before its attach runnable); that error is ignored.
                    windowManager.updateViewLayout(rootView, layoutParams);
                } catch (Throwable e) {
                }
                //默认需要5秒后，自动隐藏
                if (mode == 0) {
                    // Only the default ball collapses on its own, 5 seconds after each refresh.
                    handler.sendEmptyMessageDelayed(MSG_HIDE, 5 * 1000);
                }
            }
        });
    }

    /**
     * Vibrates for 10 ms and offers the click to the listeners in order until one returns true.
     */
    private Runnable screenshotRunnable = new Runnable() {
        @Override
        public void run() {
            if (listeners != null) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(10);

                for (TipActionListener listener : listeners) {
                    if (listener.onScreenshotClick()) break;
                }
            }
        }
    };

    // 缩放淡出后隐藏，1秒后重新显示
    Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Holds the monitor while the animation is set up; the end callback runs later,
            // outside this lock.
            synchronized (FloatTipController.this) {
                if (rootView == null) {
                    return;
                }
                rootView.setOnClickListener(null);
                // Shrinks and fades the view to nothing over 1 s, overshooting first because of
                // the interpolator.
                rootView.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(1000L)
                        .setInterpolator(new AnticipateOvershootInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Unless hideCancelled is set, the window is detached and
                                // showRunnable is scheduled 1 s later to attach it again through
                                // show2.
                                if (!hideCancelled) {
                                    hide();
                                    hideCancelled = false;
                                    handler.removeCallbacks(showRunnable);
                                    handler.removeCallbacks(fadeOutRunnable);
                                    handler.postDelayed(showRunnable, 1000L);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }
                        }).start();
            }
        }
    };

    /**
     * Posted by the fade-out end callback to bring the window back; show2 attaches it only if hide
     * has set needsAttach.
     */
    Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show2();
        }
    };

    /**
     * Shows nothing for zero or negative remaining time; otherwise it builds the remaining-time
     * message from DateUtil's formatting.
     */
    private void showTrialToast(long milliseconds) {
        if (milliseconds <= 0) return;

        String timeLabel = "还差" + DateUtil.INSTANCE.wrapTimeWithUnit(milliseconds);
        String label = "试玩应用";
        String orderLabel = label + timeLabel + "，请继续试玩";
        Toast.makeText(this.context, orderLabel, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes WRAP_CONTENT (-2) for both sides, so width stays wrap content while height becomes
     * dip2px(80) - 2, e.g. 238 px at density 3.
     */
    private void initLayoutParams() {
        updateLayoutSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds 80 dp to the requested height; on the first call it builds layoutParams at the stored
     * position, and on later calls it changes only width and height without pushing them to the
     * window.
     */
    private void updateLayoutSize(int width, int height) {
        // E.g. a 50 dp ball at density 3: 150 + 240 = 390 px tall.
        height += DensityUtils.dip2px(80.0f);
        if (this.layoutParams == null) {
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            this.windowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
            this.density = localDisplayMetrics.density;
            // 设置浮层大小，位置和显示模式/方向，获取上次设置的位置
            final int param_type;
            // With overlay permission it uses TYPE_APPLICATION_OVERLAY on O and later, and
            // TYPE_PHONE on M to N_MR1; without the permission it uses TYPE_TOAST on API 19 to 23
            // and TYPE_PHONE otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context)) {
                param_type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {//6.0+系统这里
                param_type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    param_type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    param_type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }
            // 获取屏幕尺寸
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point point = new Point();
                this.windowManager.getDefaultDisplay().getSize(point);
                this.screenWidth = point.x;
                this.screenHeight = point.y;
            } else {
                this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
                this.screenHeight = this.windowManager.getDefaultDisplay().getHeight();
            }
            // Stored here so MSG_SNAP and onTouch save later positions under the orientation that
            // was active when the layout was built.
            this.rotation = this.windowManager.getDefaultDisplay().getRotation();
            int storedX, storedY;
            // Portrait and landscape positions are stored separately; the screen width and half
            // the screen height are passed in as the arguments.
            if (this.rotation == Surface.ROTATION_0 || this.rotation == Surface.ROTATION_180) {
                storedX = CatFloatHelper.INSTANCE.getFloatViewPortX(this.screenWidth);
                storedY = CatFloatHelper.INSTANCE.getFloatViewPortY(this.screenHeight / 2);
            } else {
                storedX = CatFloatHelper.INSTANCE.getFloatViewLandX(this.screenWidth);
                storedY = CatFloatHelper.INSTANCE.getFloatViewLandY(this.screenHeight / 2);
            }
            // The window does not take focus, lets touches outside it reach the apps below, and
            // still receives ACTION_OUTSIDE events.
            this.layoutParams = new WindowManager.LayoutParams(width, height, param_type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
            this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            this.layoutParams.x = storedX;
            this.layoutParams.y = storedY;
        } else {
            // These new sizes reach the screen only when a caller runs updateViewLayout or moveTo
            // afterwards.
            this.layoutParams.width = width;
            this.layoutParams.height = height;
        }
    }

    /**
     * Attaches the window if needed, makes the root visible, and snaps it to an edge when the
     * display rotation differs from the recorded one.
     */
    public synchronized void resume() {
        if (needsAttach) {
            showWindow();
            needsAttach = false;
        }

        this.handler.post(new Runnable() {
            public void run() {
                synchronized (FloatTipController.this) {
                    if (FloatTipController.this.rootView != null) {
                        FloatTipController.this.rootView.setVisibility(View.VISIBLE);
                        // 屏幕方向转向，重置view位置
                        if (rotation != (FloatTipController.this.windowManager.getDefaultDisplay().getRotation())) {
                            // The old x may be off-screen or mid-screen after rotation, so the
                            // view is snapped to an edge for the new width.
                            snapToEdge();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reloads rotation, screen size and the stored position as snapToEdge does, but sends MSG_HIDE
     * instead of starting a slide.
     */
    private void hideToEdge() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                rotation = windowManager.getDefaultDisplay().getRotation();
                // 获取屏幕尺寸
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point point = new Point();
                    windowManager.getDefaultDisplay().getSize(point);
                    screenWidth = point.x;
                    screenHeight = point.y;
                } else {
                    screenWidth = windowManager.getDefaultDisplay().getWidth();
                    screenHeight = windowManager.getDefaultDisplay().getHeight();
                }
                int storedX, storedY;
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    storedX = CatFloatHelper.INSTANCE.getFloatViewPortX(layoutParams.x);
                    storedY = CatFloatHelper.INSTANCE.getFloatViewPortY(layoutParams.y);
                } else {
                    storedX = CatFloatHelper.INSTANCE.getFloatViewLandX(layoutParams.x);
                    storedY = CatFloatHelper.INSTANCE.getFloatViewLandY(layoutParams.y);
                }
                layoutParams.x = storedX;
                layoutParams.y = storedY;
                // The edge is chosen by which half of the screen x is in, e.g. width 1080: x 600
                // goes to 1080, and x 540 goes to 0.
                if (layoutParams.x > screenWidth / 2) {
                    storedX = screenWidth;
                } else {
                    storedX = 0;
                }
                // 移动到边缘
                handler.sendMessage(handler.obtainMessage(MSG_HIDE, storedX));
            }
        });
    }

    /**
     * Cancels any pending re-show and collapse before detaching, then flags the window for
     * attachment on the next show2 or resume.
     */
    public synchronized void hide() {
        this.handler.removeCallbacks(showRunnable);
        this.handler.removeMessages(MSG_HIDE);
        detachView();
        this.needsAttach = true;
    }

    public boolean isPendingAttach() {
        return this.needsAttach;
    }

    private float touchOffsetY = 0.0f;
    private long touchDownTime = 0;
    /**
     * Runs 500 ms after ACTION_DOWN unless a drag or lift removes it first; it sets longPressed so
     * the lift that follows is not taken as a tap.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;

            if (listeners != null) {
                // 震动反馈
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(10);

                for (TipActionListener listener : listeners) {
                    if (listener.onLongPress()) break;
                }
            }
        }
    };

    /**
     * Posted only by ACTION_UP for a short, motionless press; like the other callbacks it stops at
     * the first listener that returns true.
     */
    private Runnable tapRunnable = new Runnable() {
        @Override
        public void run() {
            if (listeners != null) {
                // 震动反馈
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(10);

                for (TipActionListener listener : listeners) {
                    if (listener.onTap()) break;
                }
            }
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch on a detached view only starts attaching it again; returning false leaves the
        // gesture unhandled.
        if (!attached) {
            showWindow();
            return false;  // 重新附加浮层，此次不处理点击事件
        }

        // Input is consumed but ignored while the snap animation is running, so a drag cannot
        // fight it.
        if (repositioning) return true;

        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                dragged = false;
                contentRefreshed = false;
                longPressed = false;
                // Keeps the vertical distance between the finger and the window top, so the window
                // does not jump when the drag starts.
                touchOffsetY = y - layoutParams.y;
                touchDownTime = System.currentTimeMillis();

                // 500ms后执行长按操作
                if (attached) {
                    // The attached check always passes here, because the method returns earlier
                    // when attached is false.
                    handler.postDelayed(longPressRunnable, 500L);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move becomes a drag once the finger is more than edgeThreshold from where it
                // went down on either axis, e.g. at 60 px a 61 px move starts a drag, and after
                // that every move counts.
                if (dragged || Math.abs(x - touchDownX) > edgeThreshold || Math.abs(y - touchDownY) > edgeThreshold) {
                    dragged = true;

                    // 左侧缩放隐藏
                    if (layoutParams.x <= edgeThreshold && x <= touchDownX) {
                        // Moving left while within edgeThreshold of the left edge collapses the
                        // ball; contentRefreshed is cleared so moving away restores it.
                        contentRefreshed = false;
                        handler.sendEmptyMessage(MSG_HIDE);
                    } else if (screenWidth - layoutParams.x - DensityUtils.dip2px(baseHeight) <= edgeThreshold && x >= touchDownX) {
                        // 右侧缩放隐藏
                        contentRefreshed = false;
                        // Right edge case, e.g. width 1080, a 150 px ball and a 60 px threshold:
                        // it collapses at x >= 870 while moving right.
                        handler.sendEmptyMessage(MSG_HIDE);
                    } else if (!contentRefreshed) {
                        // The first drag move away from the edges brings back the full content
                        // once.
                        contentRefreshed = true;
                        refreshContent();
                    } else if (mode == 0) {
                        // Later moves in mode 0 push the automatic collapse back to 5 seconds
                        // after the latest move.
                        handler.removeMessages(MSG_HIDE);
                        handler.sendEmptyMessageDelayed(MSG_HIDE, 5 * 1000);
                    }

                    // 移动中，取消长按期间执行
                    handler.removeCallbacks(longPressRunnable);
                }

                if (positionLocked) {
                    // 如果锁定位置，则不移动位置
                } else {
                    // The window's horizontal center follows the finger, and its top keeps the
                    // offset recorded at ACTION_DOWN.
                    moveTo(x - rootView.getWidth() / 2, y - touchOffsetY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 普通点击事件
                if (dragged || (Math.abs(x - touchDownX) > edgeThreshold) || (Math.abs(y - touchDownY) > edgeThreshold)) {
                    // 移动中，取消长按期间执行
                    handler.removeCallbacks(longPressRunnable);
                } else if (!longPressed) {
                    // A press that stayed within the threshold and did not fire the long press
                    // cancels the pending long press.
                    handler.removeCallbacks(longPressRunnable);

                    if (!dragged) {
                        // 按下时长在10~90毫秒之间才视为点击
                        long pressTime = System.currentTimeMillis() - touchDownTime;
                        // Only presses longer than 10 ms and shorter than 90 ms count as taps,
                        // e.g. 50 ms fires onTap, and 120 ms does nothing.
                        if (pressTime > 10 && pressTime < 90) {
                            handler.post(tapRunnable);
                        }
                    }
                }

                // Start points are cleared after every gesture, whether it was a tap, a long press
                // or a drag.
                touchDownY = touchDownX = 0f;
                // 保存位置
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    // The position where the finger lifted is saved first; MSG_SNAP saves the
                    // final edge position when it finishes.
                    CatFloatHelper.INSTANCE.saveFloatViewPortX(layoutParams.x);
                    CatFloatHelper.INSTANCE.saveFloatViewPortY(layoutParams.y);
                } else {
                    CatFloatHelper.INSTANCE.saveFloatViewLandX(layoutParams.x);
                    CatFloatHelper.INSTANCE.saveFloatViewLandY(layoutParams.y);
                }
                // Every gesture ends with a slide to the nearest edge, so the window never stays
                // in the middle of the screen.
                snapToEdge();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                if (!attached) {
                    showWindow();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Truncates to whole pixels, raises negative coordinates to 0, forces LEFT|TOP gravity and
     * pushes the layout to the window.
     */
    private synchronized void moveTo(float x, float y) {
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        if (layoutParams.x < 0) {
            layoutParams.x = 0;
        }
        if (layoutParams.y < 0) {
            layoutParams.y = 0;
        }
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        try {
            // updateViewLayout throws while the view is not attached; the changed layoutParams are
            // still kept for the next addView.
            windowManager.updateViewLayout(rootView, layoutParams);
        } catch (Throwable e) {
        }
    }

    /**
     * Posts the work to the main thread: it locks touches, refreshes rotation and screen size,
     * reloads the stored position and starts MSG_SNAP toward the nearer edge.
     */
    private void snapToEdge() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Set before the slide starts and cleared only by MSG_SNAP when x reaches the
                // target.
                repositioning = true;
                rotation = windowManager.getDefaultDisplay().getRotation();
                // 获取屏幕尺寸
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point point = new Point();
                    windowManager.getDefaultDisplay().getSize(point);
                    screenWidth = point.x;
                    screenHeight = point.y;
                } else {
                    screenWidth = windowManager.getDefaultDisplay().getWidth();
                    screenHeight = windowManager.getDefaultDisplay().getHeight();
                }
                int storedX, storedY;
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    storedX = CatFloatHelper.INSTANCE.getFloatViewPortX(layoutParams.x);
                    storedY = CatFloatHelper.INSTANCE.getFloatViewPortY(layoutParams.y);
                } else {
                    storedX = CatFloatHelper.INSTANCE.getFloatViewLandX(layoutParams.x);
                    storedY = CatFloatHelper.INSTANCE.getFloatViewLandY(layoutParams.y);
                }
                layoutParams.x = storedX;
                layoutParams.y = storedY;
                // E.g. width 1080: x 700 slides right toward 1080, and x 400 slides left to 0.
                if (layoutParams.x > screenWidth / 2) {
                    storedX = screenWidth;
                } else {
                    storedX = 0;
                }
                // 移动到边缘
                handler.sendMessage(handler.obtainMessage(MSG_SNAP, storedX));
            }
        });
    }

    /**
     * Listeners are called in the order they were added, and one that returns true stops those
     * after it.
     */
    public synchronized void addListener(TipActionListener listener) {

        listeners.add(listener);
    }

    public synchronized void removeListener(TipActionListener listener) {
        listeners.remove(listener);
    }

    /**
     * For onLongPress, onTap and onScreenshotClick, returning true marks the event as handled and
     * stops dispatch to later listeners.
     */
    public interface TipActionListener {
        public boolean onLongPress();

        public boolean onTap();

        void onVisibilityChanged(boolean shown);

        boolean onScreenshotClick();
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM
     * class-initialization rules make that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static FloatTipController instance = new FloatTipController(CTCTaskManager.INSTANCE.getContext());
    }
}
