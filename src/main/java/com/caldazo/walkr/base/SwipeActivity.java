/*
 * Base for activities shown as a bottom dialog that slides up on open and slides down to close.
 * onCreate wraps the subclass's dialog layout in a SwipeContainer, calls initViews, then runs a
 * 400 ms open animation. A back press, a background click and a long enough downward drag all end
 * in animateClose, which slides the content out, fades the background and finishes the activity.
 * The isAnimating flag, shared with the listener classes, keeps the open and close animations from
 * overlapping, and the container's closing flag blocks touches while content returns after a short
 * drag.
 */
package com.caldazo.walkr.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager;

import callback.ThemedActivityCallbacks;
import app.pig.handlers.ClickRouter;
import app.util2.StatusBarUtils;
import app.util2.ViewUtils;
import app.util2.WindowUtils;

public abstract class SwipeActivity extends FragmentActivity
        implements ThemeManager.ThemeListener, ThemedActivityCallbacks {

    protected View backgroundView;
    protected View contentView;
    protected View dialogView;
    /**
     * Set while the open or close animation runs; cleared by SwipeAnimationEndListener after
     * opening and by the close listener just before finish.
     */
    protected boolean isAnimating = false;
    protected SwipeActivity.SwipeContainer container;
    private final View.OnClickListener clickListener = new ClickRouter(this);

    /**
     * The layout must contain views with ids bottom_dialog_background and bottom_dialog_content,
     * because onCreate uses both lookups without a null check.
     */
    protected abstract int getDialogLayoutId();

    /**
     * Called after the dialog is attached and before the open animation starts, so all three view
     * fields are already set.
     */
    protected abstract void initViews();

    public static final int DEFAULT_CLOSE_OFFSET = 0;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        ThemeManager.getInstance().addListener(this);
        applyWindowTheme();

        dialogView = ViewUtils.inflate(this, getDialogLayoutId());
        // Kept invisible until the first open animation frame that has a laid-out content height.
        dialogView.setVisibility(View.INVISIBLE);

        backgroundView = dialogView.findViewById(R.id.bottom_dialog_background);
        backgroundView.setOnClickListener(clickListener);

        contentView = dialogView.findViewById(R.id.bottom_dialog_content);
        contentView.setOnClickListener(clickListener);


        container = new SwipeActivity.SwipeContainer(this);
        container.addView(dialogView);
        setContentView(container);

        initViews();

        // On a fresh instance the flag is false, so the open animation starts here, and the flag
        // then blocks animateClose until SwipeAnimationEndListener clears it. A back press during
        // the open slide is therefore ignored.
        if (!isAnimating) {
            isAnimating = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(400);
            animator.addUpdateListener(new MultiTargetAnimationListener(this));
            animator.addListener(new SwipeAnimationEndListener(this));
            animator.start();
        }
    }

    /**
     * Returning false keeps dark bar icons even in day mode.
     */
    protected boolean shouldApplyWindowTheme() {
        return true;
    }

    /**
     * Whether the dialog can be dragged down to close it.
     */
    protected boolean isSwipeEnabled() {
        return true;
    }

    protected void applyWindowTheme() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The content is laid out behind a transparent status bar, and the navigation bar takes
        // the theme's primary color.
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        int color = ThemeManager.getInstance().getPrimaryColor();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);


        if (shouldApplyWindowTheme() && !ThemeManager.getInstance().isNightMode()) {
            StatusBarUtils.setLightStatusBar(this);
            WindowUtils.setLightNavigationBar(this);
        } else {
            StatusBarUtils.setDarkStatusBar(this);
            WindowUtils.setDarkNavigationBar(this);
        }
    }

    @Override
    public void onNightModeChanged(boolean night) {
        applyWindowTheme();
    }

    @Override
    public void onThemeColorChanged(String primaryColor) {
    }

    @Override
    public ViewModelProvider.Factory getStore() {
        return null;
    }

    @Override
    public void onBackPressed() {
        animateClose(DEFAULT_CLOSE_OFFSET);
    }


    /**
     * closeOffset is the translation the content starts from: 0 for a back press or background
     * click, and the drag distance for a swipe. The call does nothing while another animation
     * runs.
     */
    private void animateClose(final int closeOffset) {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(new SwipeOffsetAnimationListener(this, closeOffset));
        animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                        finish();
                    }
                }
        );
        animator.start();
    }

    class SwipeContainer extends FrameLayout {

        // Outer activity, read by the return animation listener.
        final SwipeActivity activity = SwipeActivity.this;
        /**
         * Minimum downward movement, in pixels, before a drag is intercepted.
         */
        private float touchSlop;
        private MotionEvent downEvent;
        // True while the content animates back to its resting position.
        boolean closing;
        /**
         * Release distance in pixels (120dp) beyond which the dialog closes.
         */
        private int dismissDistance;

        public SwipeContainer(Context context) {
            super(context, null, 0);
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            dismissDistance = ViewUtils.dpToPx(120f, getContext());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Never intercepts while swiping is off or the content can still scroll up, so inner
            // scrolling keeps its touches until the content reaches its top.
            if (!activity.isSwipeEnabled() || contentView.canScrollVertically(-1)) {
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A copy is kept because the framework recycles the original event; later
                    // moves measure from its raw Y.
                    downEvent = MotionEvent.obtain(ev);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Only a downward move past the touch slop is taken over; upward moves leave
                    // the events with the children.
                    if (downEvent != null && ev.getRawY() - downEvent.getRawY() > touchSlop) {
                        return true;
                    }
                    break;
                default:
                    return false;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (closing) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The drag is clamped to the range 0 to the content height: with 600px of
                    // content, a 50px upward drag gives 0 and a 700px drag gives 600.
                    float translation = contentView.getHeight();
                    float translationY = event.getRawY() - downEvent.getRawY();
                    if (translationY < 0) {
                        translationY = 0;
                    } else if (translationY > translation) {
                        translationY = translation;
                    }
                    contentView.setTranslationY(translationY);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // At density 2 the threshold is 240px, so a 300px drag closes starting from
                    // offset 300, while a 200px drag animates back from the current translation
                    // over 300 ms.
                    if (event.getRawY() - downEvent.getRawY() > dismissDistance) {
                        animateClose((int) (event.getRawY() - downEvent.getRawY()));
                    } else if (!closing) {
                        float value = contentView.getTranslationY();
                        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                        animator.setDuration(300);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(
                                new SwipeReturnAnimationListener(this, value)
                        );
                        animator.addListener(new SwipeReturnEndListener(this));
                        animator.start();
                        // Set after start, so further touches are refused until
                        // SwipeReturnEndListener clears it.
                        closing = true;
                    }
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Only a view with the background id starts the close; any other view, such as the content,
     * leaves the dialog open.
     */
    public static void onBackgroundClick(SwipeActivity activity, View v) {
        if (v.getId() == R.id.bottom_dialog_background) {
            activity.animateClose(DEFAULT_CLOSE_OFFSET);
        }
    }
}
