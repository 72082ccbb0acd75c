// Stand-in for jfeinstein10's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (not served here):
// holds the activity's content with a menu on the left and a secondary menu on the right, and
// slides the content aside to show one of them.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    /** Modes: a swipe opens the left menu only, the right one only, or (2) either. */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    /** Touch modes: a swipe from the screen edge, from anywhere, or none opens a menu. */
    private static final int TOUCHMODE_FULLSCREEN = 1;
    private static final int TOUCHMODE_NONE = 2;
    /** Slide styles: the whole window (with its action bar) or only the content. */
    private static final int SLIDING_WINDOW = 0;

    private final int touchSlop;
    private final int marginThreshold;
    private View content;
    private View menu;
    private View secondaryMenu;
    /** The menu showing, or null while the content shows. */
    private View shown;
    private int mode = LEFT;
    private int touchModeAbove;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private int behindOffset;
    private float fadeDegree;
    private float downX;
    private float downY;
    /** A touch on the content's visible strip while a menu shows; it closes the menu. */
    private boolean closing;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * The width of content left in view while a menu shows; a menu takes the rest.
     */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelOffset(resId);
        requestLayout();
    }

    /**
     * How faded a menu starts when it slides in (0 not at all, 1 fully).
     */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * Takes the activity's content view (or the whole window's, with its action bar) into this
     * layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        content = parent.getChildAt(0);
        parent.removeView(content);
        addView(content);
        parent.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menu = addMenu(layoutResId, Gravity.LEFT);
    }

    public void setSecondaryMenu(int layoutResId) {
        secondaryMenu = addMenu(layoutResId, Gravity.RIGHT);
    }

    /**
     * Shows the content when a menu shows, else the menu.
     */
    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            show(menu);
        }
    }

    public void showSecondaryMenu() {
        show(secondaryMenu);
    }

    public void showContent() {
        shown = null;
        content.animate().translationX(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (shown == null) {
                    hideMenus();
                }
            }
        });
    }

    /**
     * True while either menu shows.
     */
    public boolean isMenuShowing() {
        return shown != null;
    }

    public boolean isSecondaryMenuShowing() {
        return shown != null && shown == secondaryMenu;
    }

    private View addMenu(int layoutResId, int gravity) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        // Behind the content; the width is set on measure from the behind offset.
        addView(view, 0, new LayoutParams(0, LayoutParams.MATCH_PARENT, gravity));
        view.setVisibility(View.GONE);
        // Touches on a menu's blank area stay in the menu.
        view.setClickable(true);
        return view;
    }

    private void show(View which) {
        if (which == null) {
            return;
        }
        hideMenus();
        shown = which;
        which.setVisibility(View.VISIBLE);
        which.setAlpha(1 - fadeDegree);
        which.animate().alpha(1);
        content.animate().translationX(offsetFor(which));
    }

    private void hideMenus() {
        for (View view : new View[]{menu, secondaryMenu}) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * How far the content moves to show the given menu: right for the left menu, left for the
     * right one.
     */
    private int offsetFor(View which) {
        int width = Math.max(0, getWidth() - behindOffset);
        return which == menu ? width : -width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int menuWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        for (View view : new View[]{menu, secondaryMenu}) {
            if (view != null) {
                view.getLayoutParams().width = menuWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shown != null) {
            content.animate().cancel();
            content.setTranslationX(offsetFor(shown));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow falls on the content's left edge while the left menu shows.
        float left = content == null ? 0 : content.getLeft() + content.getTranslationX();
        if (shadowDrawable != null && left > 0) {
            shadowDrawable.setBounds((int) left - shadowWidth, 0, (int) left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            float left = content.getLeft() + content.getTranslationX();
            closing = isMenuShowing() && downX >= left && downX < left + content.getWidth();
            return closing;
        }
        return action == MotionEvent.ACTION_MOVE && openBySwipe(ev);
    }

    /**
     * Gets the touches taken from the children, and those no child took.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            openBySwipe(ev);
        } else if (action == MotionEvent.ACTION_UP && closing) {
            showContent();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            closing = false;
        }
        return true;
    }

    /**
     * A sideways swipe from the edge (or from anywhere, in full-screen mode) opens the menu on
     * that side; true when a menu opened.
     */
    private boolean openBySwipe(MotionEvent ev) {
        if (isMenuShowing() || touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        float dx = ev.getX() - downX;
        if (Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(ev.getY() - downY)) {
            return false;
        }
        boolean anywhere = touchModeAbove == TOUCHMODE_FULLSCREEN;
        if (dx > 0 && mode != RIGHT && (anywhere || downX < marginThreshold)) {
            show(menu);
        } else if (dx < 0 && mode != LEFT && (anywhere || downX > getWidth() - marginThreshold)) {
            show(secondaryMenu);
        }
        return isMenuShowing();
    }
}
