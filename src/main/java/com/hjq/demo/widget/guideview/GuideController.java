/*
 * Shows a dimmed overlay that highlights one anchor view over an activity window or a given
 * ViewGroup, and later removes it. Code in this package fills the configuration, components and
 * listeners through the setters before show or showInGroup is called. createMaskView builds a
 * MaskView from that state and installs this controller as its key and touch listener. Each
 * dismiss path detaches the overlay and then calls reset, which clears every field. A controller
 * therefore serves one display, and its setters must be called again before it is shown a second
 * time.
 */
package com.hjq.demo.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class GuideController implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    /**
     * Minimum vertical travel between touch down and touch up that onTouch reports as a slide. It
     * is converted to pixels with DisplayUtil.dpToPx on every check.
     */
    private static final int slideThresholdDp = 30;
    private boolean enabled = true;
    /**
     * The overlay currently built. It is non-null from showInGroup until reset, and its having a
     * parent is what marks the guide as showing.
     */
    private MaskView maskView;
    /**
     * Source of the colors, highlight geometry, animations and dismiss flags. showInGroup reads it
     * without a null check, so it must be set first; reset clears it.
     */
    private Configuration configuration;
    /**
     * Each entry is inflated and added as a child of the mask, in array order.
     */
    private GuideComponent[] components;
    private GuideBuilder.OnVisibilityListener visibilityListener;
    private GuideBuilder.OnSlideListener slideListener;
    private GuideBuilder.OnViewClickListener targetClickListener;
    private View anchorView;

    /**
     * Only code in this package can create a controller, and it then configures it through the
     * package-private setters.
     */
    GuideController() {
    }

    void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    void setComponents(GuideComponent[] components) {
        this.components = components;
    }

    void setVisibilityListener(GuideBuilder.OnVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setSlideListener(GuideBuilder.OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setTarget(View anchor, GuideBuilder.OnViewClickListener targetClickListener) {
        this.anchorView = anchor;
        this.targetClickListener = targetClickListener;
    }

    /**
     * Passing null makes showInGroup use the activity's decor view as the host.
     */
    public void show(Activity activity) {
        showInGroup(activity, null);
    }

    /**
     * Adds the mask to viewGroup, or to the decor view when viewGroup is null, then plays the
     * enter animation if one is configured. It returns early when a mask is already attached, so
     * repeated calls do not stack overlays. onShown fires when the enter animation ends, or at
     * once when there is no animation.
     */
    public void showInGroup(final Activity activity, final ViewGroup viewGroup) {
        if (maskView != null && maskView.getParent() != null) {
            return;
        }
        // The mask is built before the anchor check below, so it replaces any earlier detached
        // mask even when nothing ends up being added.
        maskView = createMaskView(activity, viewGroup);
        ViewGroup decorView = viewGroup;
        if (decorView==null){
            decorView = (ViewGroup) activity.getWindow().getDecorView();
        }
        // Addition happens only when the configuration holds a View anchor. A mask that already
        // has a parent is never added again, because adding an attached view throws.
        if (maskView.getParent() != null || configuration.anchor==null) {
            return;
        }

        decorView.addView(maskView);

        // A value of -1 means no enter animation resource.
        if (configuration.enterAnimation != -1) {
            Animation enterAnimation = AnimationUtils.loadAnimation(activity, configuration.enterAnimation);
            assert enterAnimation != null;
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (visibilityListener != null) {
                        visibilityListener.onShown();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            maskView.startAnimation(enterAnimation);
        } else {
            if (visibilityListener != null) {
                visibilityListener.onShown();
            }
        }
    }

    /**
     * Removes the mask at once, with no exit animation and no onDismiss call, then clears all
     * state. It does nothing if no mask exists or the mask is already detached.
     */
    public void dismiss() {
        if (maskView == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent == null) {
            return;
        }

        parent.removeView(maskView);

        reset();
    }

    /**
     * Works like dismiss, but first plays the exit animation when one is set. Removal, onDismiss
     * and reset all run in onAnimationEnd, so the state stays in place while the animation runs.
     */
    public void dismissWithAnimation() {
        if (maskView == null) {
            return;
        }

        final ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent == null) {
            return;
        }

        if (configuration.exitAnimation != -1) {
            // The context is taken from the mask because the controller keeps no reference to the
            // activity.
            Context context = maskView.getContext();
            assert context != null;
            Animation exitAnimation = AnimationUtils.loadAnimation(context, configuration.exitAnimation);
            assert exitAnimation != null;
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.removeView(maskView);
                    if (visibilityListener != null) {
                        visibilityListener.onDismiss();
                    }
                    reset();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            maskView.startAnimation(exitAnimation);
        } else {
            parent.removeView(maskView);
            if (visibilityListener != null) {
                visibilityListener.onDismiss();
            }

            reset();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds the overlay from the configuration, resolves the anchor relative to the host, chooses
     * the touch handling and inflates every component into it.
     */
    private MaskView createMaskView(Activity activity, ViewGroup viewGroup) {
        ViewGroup decorView = viewGroup;
        if (decorView==null){
            decorView = (ViewGroup) activity.getWindow().getDecorView();
        }
        MaskView maskView = new MaskView(activity);
        maskView.setMaskColor(activity.getResources().getColor(configuration.maskColorRes));
        maskView.setHighlightShape(configuration.shape);
        maskView.setHighlightPadding(configuration.padding);
        maskView.setHighlightLeft(configuration.highlightLeft);
        maskView.setHighlightTop(configuration.highlightTop);
        maskView.setHighlightRight(configuration.highlightRight);
        maskView.setHighlightBottom(configuration.highlightBottom);
        maskView.setHighlightRadius(configuration.highlightRadius);
        maskView.setCornerRadius(configuration.cornerRadius);
        maskView.setMaskAlpha(configuration.maskAlpha);

        maskView.setOnKeyListener(this);

        // The host's position in the window is passed to Common.createAnchor together with the
        // anchor. For a decor view this is usually (0, 0), while a ViewGroup placed 200 px down
        // gives a yOffset of 200.
        int xOffset = 0;
        int yOffset = 0;
        if (decorView!=null){
            int[] tmp = new int[2];
            decorView.getLocationInWindow(tmp);
            xOffset = tmp[0];
            yOffset = tmp[1];

        }
        // A View anchor takes precedence. Otherwise anchorId is looked up in the activity, and if
        // no view has that id the mask gets no anchor.
        if (configuration.anchor != null) {
            maskView.setAnchor(Common.createAnchor(configuration.anchor, xOffset, yOffset));
        } else {
            View anchor = activity.findViewById(configuration.anchorId);
            if (anchor != null) {
                maskView.setAnchor(Common.createAnchor(anchor, xOffset, yOffset));
            }
        }

        // With passThroughClicks the mask is not clickable and gets no touch listener, so onTouch
        // never fires for it. Otherwise onTouch consumes every touch on the mask.
        if (configuration.passThroughClicks) {
            maskView.setClickable(false);
        } else {
            maskView.setOnTouchListener(this);
        }

        for (GuideComponent component : components) {
            maskView.addView(Common.inflateComponent(activity.getLayoutInflater(), component));
        }

        return maskView;
    }

    /**
     * Runs after the mask is removed. It drops every reference and detaches the component
     * children. maskView must be non-null here, and both callers check that first.
     */
    private void reset() {
        configuration = null;
        components = null;
        visibilityListener = null;
        this.slideListener = null;
        this.anchorView = null;
        this.targetClickListener = null;
        maskView.removeAllViews();
        maskView = null;
    }

    /**
     * Consumes a back-key release and dismisses with the exit animation when dismissOnBack is set.
     * Any other key, or a back press with the flag off, returns false so the event continues.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (configuration != null
                    && configuration.dismissOnBack) {
                dismissWithAnimation();
                return true;
            }
        }
        return false;
    }

    /**
     * Y position of the last ACTION_DOWN. It stays at -1 until the first press.
     */
    float touchStartY = -1;

    /**
     * On ACTION_UP, compares the vertical travel with the converted threshold. For example, with a
     * threshold of 60 px, pressing at y=500 and releasing at y=400 travels 100 px and reports UP,
     * while releasing at y=540 travels 40 px and reports nothing. It returns true for every event,
     * so the mask consumes all touches.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A vertical move beyond the threshold is reported as a slide
            if (touchStartY - event.getY() > DisplayUtil.dpToPx(view.getContext(), slideThresholdDp)) {
                if (slideListener != null) {
                    slideListener.onSlide(GuideBuilder.SlideState.UP);
                }
            } else if (event.getY() - touchStartY > DisplayUtil.dpToPx(view.getContext(), slideThresholdDp)) {
                if (slideListener != null) {
                    slideListener.onSlide(GuideBuilder.SlideState.DOWN);
                }
            }
            if (configuration != null && configuration.dismissOnBack) {
                dismissWithAnimation();
            }
        }
        return true;
    }

    /**
     * Calls the target listener only when the clicked view has the same id as anchorView, which
     * setTarget must have supplied.
     */
    @Override
    public void onClick(View view) {
        if (this.anchorView.getId() == view.getId()) {
            if (targetClickListener != null) {
                targetClickListener.onViewClick();
            }
        }
    }
}
