/*
 * Hosts one content view in its own overlay window, placed through WindowManager.LayoutParams, and
 * lets the user drag or tap it. dispatchTouchEvent consumes every event. On down it starts
 * MoveHandler, which moves the window toward the finger every 10 ms, and schedules
 * LongPressHandler for 1 s. A move past an 8 dp threshold becomes a drag. On up, a drag ends with
 * clamping, edge snapping by MoveDirection, an animator and a MoveListener callback, while a plain
 * tap becomes performClick calls through dispatchClickAt. updatePosition recomputes screenBounds
 * on size and configuration changes.
 */
package com.caldazo.walkr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.util2.ViewUtils;

/**
 * 仅用于显示前台悬浮窗
 */

public class FloatingView extends FrameLayout {

    /**
     * Chooses where the window settles. CENTER centers on positionX/positionY and skips
     * follow-the-finger moves, DEFAULT snaps to the nearer left or right edge, and LEFT, RIGHT and
     * TOP snap to that edge. NONE keeps the position, rescaled to the new bounds in
     * updatePosition.
     */
    public enum MoveDirection {
        DIRECTION_CENTER,
        DIRECTION_DEFAULT,
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_TOP,
        DIRECTION_NONE
    }

    private final WindowManager  windowManager;
    /**
     * Package-visible window parameters whose x and y MoveHandler writes directly; because gravity
     * is LEFT|TOP, x and y are offsets from the screen's top-left corner.
     */
    final WindowManager.LayoutParams  layoutParams;
    private final DisplayMetrics  displayMetrics;

    private ValueAnimator animator;

    //child view
    private View contentView;

    //pass the actual touch coordinates to calculate
    private float rawX, rawY;
    //Call the getX, getY method to get the distance of the current view relative to the upper left corner of the control
    //The below two fields are as the record current view touch which offset x and y
    private float touchOffsetX, touchOffsetY;
    /**
     * Raw screen coordinates of the down event, used to test whether a move has passed the drag
     * threshold.
     */
    private float downRawX, downRawY;

    //Screen Orientation-Different orientations Reverse calculation
    private int orientation;

    //Down time of the current gesture
    private long downTime;

    //Is the window being dragged
    private boolean dragging;
    /**
     * Target point for DIRECTION_CENTER; its two values are swapped on orientation changes.
     */
    private int positionX = 0;
    private int positionY = 0;

    // 是否处于 longPressed 状态
    private boolean longPressed;

    // 默认是不能被点击的
    private boolean clickable = false;

    /**
     * Allowed range for layoutParams.x and y that keeps the whole window on screen below the
     * status bar; it stays empty until the first updatePosition.
     */
    private Rect screenBounds;
    private boolean draggable;
    private MoveDirection moveDirection;
    private MoveListener moveListener;
    /**
     * The handler that moves the window while it is touched
     */
    private final MoveHandler moveHandler;
    private LongPressHandler longPressHandler;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        // updatePosition reads the metrics again, so this first reading only fills displayMetrics.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Gets windows LayoutParams
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TYPE_APPLICATION_OVERLAY is the window type for app overlays from Android O on; older
        // levels get the other type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        // The window never takes key focus, touches outside it go to windows behind, and it may
        // extend past the screen limits.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        moveHandler = new MoveHandler(this);
        longPressHandler = new LongPressHandler(this);
        moveDirection = MoveDirection.DIRECTION_DEFAULT;
        screenBounds = new Rect();
        draggable = true;
    }

    /**
     * Runs from LongPressHandler after the 1 s delay. Setting longPressed first lets ACTION_UP
     * skip the tap click for this gesture.
     */
    static void longPressChildren(FloatingView view) {
        view.longPressed = true;
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = view.getChildAt(i);
            child.performLongClick();
        }
    }

    /**
     * Uses screen coordinates and measured size with inclusive edges, so a point exactly on the
     * right or bottom edge still counts as inside.
     */
    private boolean isPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = view.getMeasuredWidth() + left;
        int bottom = view.getMeasuredHeight() + top;
        return y >= top && y <= bottom && x >= left
                && x <= right;
    }

    /**
     * Since dispatchTouchEvent consumes every event, taps reach children only through this method.
     * It stops if v contains the point and handles performClick. Otherwise it tries each child
     * that contains the point, and for a child that does not handle the click it recurses into
     * that child's children, which check the point themselves.
     */
    private void dispatchClickAt(View v, float x, float y) {
        int intx = (int) x;
        int inty = (int) y;

        if (isPointInView(v, intx, inty) && v.performClick()) { // 父容器已处理点击
            return;
        }

        if (!(v instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) v;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isPointInView(child, intx, inty)) {
                continue;
            }

            if (!child.performClick()) {
                if (child instanceof ViewGroup) {
                    ViewGroup cparent = (ViewGroup) child;
                    for (int j = 0; j < cparent.getChildCount(); j++) {
                        dispatchClickAt(cparent.getChildAt(j), x, y);
                    }
                }
            }
        }
    }

    /**
     * Cancels a running settle animation first, so it cannot overwrite the new position.
     */
    private void updatePosition() {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }

        // The old bounds size is kept before screenBounds is reset, so DIRECTION_NONE can rescale
        // in proportion.
        int width = screenBounds.width();
        int height = screenBounds.height();

        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int windowWidth = getWidth();
        int windowHeight = getHeight();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Context context = getContext();
        // The status bar height comes from the platform dimension named status_bar_height and
        // becomes the top bound.
        int statusBarHeight = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(
            "status_bar_height", "dimen", "android"));
        // Right and bottom subtract the window size: on a 1080 px wide screen with a 200 px
        // window, x ranges from 0 to 880.
        screenBounds.set(0, statusBarHeight, screenWidth - windowWidth, screenHeight - windowHeight);

        // On the first call the old bounds are empty, so the new size is used and the ratio is 1.
        if (width == 0 || height == 0) {
            width = screenBounds.width();
            height = screenBounds.height();
        }

        if (moveDirection == MoveDirection.DIRECTION_CENTER) {
            layoutParams.x = positionX - windowWidth / 2;
            layoutParams.y = positionY - windowHeight / 2;
        } else if (moveDirection == MoveDirection.DIRECTION_DEFAULT) {
            // Snaps to the nearer edge: with 1080 and 200 the midpoint is 440, so x 500 goes to
            // 880 and x 300 goes to 0.
            if (layoutParams.x > (screenWidth - windowWidth) / 2) {
                layoutParams.x = screenBounds.right;
            } else {
                layoutParams.x = screenBounds.left;
            }
        } else if (moveDirection == MoveDirection.DIRECTION_LEFT) {
            layoutParams.x = screenBounds.left;
        } else if (moveDirection == MoveDirection.DIRECTION_RIGHT) {
            layoutParams.x = screenBounds.right;
        } else if (moveDirection == MoveDirection.DIRECTION_TOP) {
            layoutParams.y = screenBounds.top;
        } else {
            // Keeps the same relative position: x 500 in old bounds 1000 wide becomes 500 * 1800 /
            // 1000 = 900 in bounds 1800 wide, then is rounded by +0.5 and clamped.
            float xRatio = (float) (layoutParams.x * screenBounds.width()) / width;
            layoutParams.x = Math.min(Math.max(screenBounds.left, (int) (xRatio + 0.5f)), screenBounds.right);
            float yRatio = (float) (layoutParams.y * screenBounds.height()) / height;
            layoutParams.y = Math.min(Math.max(screenBounds.top, (int) (yRatio + 0.5f)), screenBounds.bottom);
        }

        updateLayout();
    }

    /**
     * Window position that keeps the touched point under the finger: the raw screen coordinate
     * minus the offset of the touch inside the view.
     */
    private int getXByTouch() {
        return (int) (rawX - touchOffsetX);
    }

    private int getYByTouch() {
        return (int) (rawY - touchOffsetY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true here and at the end means children never get touch events directly.
        if (getVisibility() != View.VISIBLE) {
            return true;
        }

        // Neither draggable nor clickable: consume the event and do nothing
        if (!draggable && !clickable) {
            return true;
        }

        rawX = event.getRawX();
        rawY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stop the move animator
                if (animator != null && animator.isStarted()) {
                    animator.cancel();
                    animator = null;
                }

                downRawX = rawX;
                downRawY = rawY;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                dragging = false;

                // At down the target is roughly the window's current origin, so the first
                // MoveHandler tick leaves it in place, clamped to bounds. Ticks then repeat every
                // 10 ms until up, cancel or the next down removes them.
                moveHandler.setTarget(getXByTouch(), getYByTouch());
                moveHandler.removeMessages(MoveHandler.RUNNABLE_MOVE_TASK);
                // DIRECTION_CENTER windows are not moved by the finger, and non-draggable windows
                // only get click handling.
                if (draggable && moveDirection != MoveDirection.DIRECTION_CENTER) {
                    Message message = Message.obtain();
                    message.what = MoveHandler.RUNNABLE_MOVE_TASK;
                    message.arg1 = 1;
                    moveHandler.sendMessage(message);
                }

                // A press held 1000 ms without dragging triggers longPressChildren.
                longPressHandler.removeMessages(LongPressHandler.MESSAGE_LONG_PRESS);
                longPressHandler.sendEmptyMessageDelayed(LongPressHandler.MESSAGE_LONG_PRESS, 1000);

                downTime = event.getDownTime();

                break;

            case MotionEvent.ACTION_MOVE:
                // Once dragging, any pending or fired long press is cancelled, so the drag does
                // not count as one.
                if (dragging) {
                    longPressed = false;
                    longPressHandler.removeMessages(LongPressHandler.MESSAGE_LONG_PRESS);
                }
                // Events from a gesture whose down was not recorded here are ignored.
                if (downTime != event.getDownTime()) {
                    return true;
                }

                // Moves smaller than ViewUtils.dpToPx(8) on both axes since down are swallowed.
                // With a 16 px threshold, a 10 px by 5 px move neither drags nor cancels the long
                // press.
                float moveDistance = ViewUtils.dpToPx(8.0f, getContext());
                if (!dragging && Math.abs(rawX - downRawX) < moveDistance && Math.abs(rawY - downRawY) < moveDistance) {
                    return true;
                }

                // When not draggable, a move past the threshold still leaves dragging false, so up
                // counts as a tap.
                if (draggable) {
                    dragging = true;
                    moveHandler.setTarget(getXByTouch(), getYByTouch());
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Captured before clearing, so this up can tell whether the press became a long
                // press.
                boolean myLongPressed = longPressed;
                longPressed = false;
                longPressHandler.removeMessages(LongPressHandler.MESSAGE_LONG_PRESS);
                if (downTime != event.getDownTime()) {
                    return true;
                }

                // Stops the 10 ms follow loop before the settle animation takes over.
                moveHandler.removeMessages(MoveHandler.RUNNABLE_MOVE_TASK);

                if (dragging) {
                    int nowX = getXByTouch();
                    int nowY = getYByTouch();
                    // Clamps the release point to screenBounds before the final target is chosen.
                    nowX = Math.min(Math.max(screenBounds.left, nowX), screenBounds.right);
                    nowY = Math.min(Math.max(screenBounds.top, nowY), screenBounds.bottom);

                    int targetX = nowX;
                    int targetY = nowY;
                    if (moveDirection == MoveDirection.DIRECTION_DEFAULT) {
                        // Uses the live display width: with 1080 px and a 200 px window, a release
                        // at x 600, above 440, settles at the right bound.
                        boolean toRight = nowX > (displayMetrics.widthPixels - getWidth()) / 2;
                        targetX = toRight ? screenBounds.right : screenBounds.left;
                    } else if (moveDirection == MoveDirection.DIRECTION_LEFT) {
                        targetX = screenBounds.left;
                    } else if (moveDirection == MoveDirection.DIRECTION_RIGHT) {
                        targetX = screenBounds.right;
                    } else if (moveDirection == MoveDirection.DIRECTION_TOP) {
                        targetY = screenBounds.top;
                    }

                    targetX = Math.min(Math.max(screenBounds.left, targetX), screenBounds.right);
                    targetY = Math.min(Math.max(screenBounds.top, targetY), screenBounds.bottom);

                    // y takes the target at once. The animator runs 400 ms over values 0 to 100,
                    // and its update listener receives both the start and the target points.
                    layoutParams.y = targetY;

                    animator = ValueAnimator.ofFloat(0, 100);
                    animator.addUpdateListener(new FloatingPositionAnimator(this, nowX, targetX, nowY, targetY));
                    animator.setDuration(400);
                    animator.start();

                    // Clears gesture state so the next gesture starts fresh.
                    touchOffsetX = 0;
                    touchOffsetY = 0;
                    downRawX = 0;
                    downRawY = 0;
                    dragging = false;

                    if (moveListener != null) {
                        // The listener gets the final settled position, not the release point.
                        moveListener.onPositionChanged(targetX, targetY);
                    }
                } else if (!myLongPressed && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap is dispatched only on up, never on cancel or after a long press, using
                    // raw screen coordinates to match isPointInView.
                    dispatchClickAt(contentView, event.getRawX(), event.getRawY());
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Failures from the window manager, such as this view not being attached to it, are swallowed.
     */
    public void updateLayout() {
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (Throwable ignore) {
        }
    }

    //Get the layoutParams, include all layoutparams data
    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        // Returns the window parameters instead of parent-layout params; this is the same object
        // the move code edits.
        return layoutParams;
    }

    public int getPositionX() { return positionX;}
    public int getPositionY() { return positionY;}

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the orientation changes, positionX and positionY are swapped so the center target
        // follows the rotated axes, and positions are then recomputed.
        int currentOrientation = newConfig.orientation;
        if (currentOrientation != orientation) {
            orientation = currentOrientation;
            int temp = positionX;
            positionX = positionY;
            positionY = temp;
        }
        updatePosition();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the animator's listeners so it stops moving a window that is gone.
        if (animator != null) {
            animator.removeAllUpdateListeners();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The window size feeds into screenBounds, so bounds and snapping are recomputed on each
        // resize.
        updatePosition();
    }

    /**
     * contentView is the root that dispatchClickAt starts from; any earlier children are removed
     * first.
     */
    public void setContentView(View contentView) {
        removeAllViews();
        addView(contentView);
        this.contentView = contentView;
    }

    public void setDraggable(boolean value) {
        draggable = value;
    }

    /**
     * FLAG_NOT_TOUCHABLE is cleared when clickable so the window receives touches, and set
     * otherwise so touches pass through to whatever lies behind. updateLayout applies the change
     * right away.
     */
    public void setIsClickable(boolean value) {
        clickable = value;
        if (value) {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        updateLayout();
    }

    public void setMoveDirection(MoveDirection direction) {
        moveDirection = direction;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public interface MoveListener {
        void onPositionChanged(int x, int y);
    }

    /**
     * Holds the view weakly, so a delayed long-press message does not keep a detached view alive.
     */
    private static class LongPressHandler extends Handler {
        public static final int MESSAGE_LONG_PRESS = 0;

        /** Window weak reference. */
        private WeakReference<FloatingView> viewRef;

        /**
         * Initial window.
         *
         * @param view the view to set
         */
        LongPressHandler(FloatingView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message message) {
            FloatingView view = viewRef.get();
            if (view == null) {
                // If the view is gone, pending long-press messages are dropped.
                removeMessages(MESSAGE_LONG_PRESS);
                return;
            }

            longPressChildren(view);
        }
    }

    /**
     * Drives the follow-the-finger loop: each message clamps the target into screenBounds, applies
     * it to the window and posts itself again 10 ms later.
     */
    private static class MoveHandler extends Handler {

        public static final int RUNNABLE_MOVE_TASK = 1;

        private final WeakReference<FloatingView> viewRef;
        private float targetX;
        private float targetY;

        /**
         * Initial window.
         *
         * @param view the view to set
         */
        MoveHandler(FloatingView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Only stores the point; the next handled message applies it.
         */
        public void setTarget(float x, float y) {
            targetX = x;
            targetY = y;
        }

        @Override
        public void handleMessage(Message message) {
            FloatingView view = viewRef.get();
            if (view == null) {
                removeMessages(RUNNABLE_MOVE_TASK);
                return;
            }

            Rect bounds = view.screenBounds;
            view.layoutParams.x = Math.min(Math.max(bounds.left, (int) targetX), bounds.right);
            view.layoutParams.y = Math.min(Math.max(bounds.top, (int) targetY), bounds.bottom);
            view.updateLayout();

            Message msg = Message.obtain();
            msg.what = RUNNABLE_MOVE_TASK;
            msg.arg1 = 2;
            // Posting again keeps the loop running until dispatchTouchEvent removes
            // RUNNABLE_MOVE_TASK.
            this.sendMessageAtTime(msg, SystemClock.uptimeMillis() + 10);
        }
    }
}
