/*
 * Builds a row of tab views for a ViewPager and draws a rounded indicator under the current tab
 * that slides as the pager scrolls. setViewPager asks the TabAdapter for one view per pager page,
 * so setTabAdapter must be called first and the pager must already have an adapter. Pager events
 * reach PageListener, which passes them through dispatchPageScrolled and dispatchPageSettled;
 * these store currentPosition and positionOffset for onDraw and notify the TabAdapter.
 * PageListener then forwards each event to any listener set with setPageChangeListener. A tab
 * click sets tabClicked so the adapter is not told about the scroll that setCurrentItem starts.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldazo.walkr.R;

public class ThemeTabLayout extends LinearLayout implements ThemeManager.ThemeListener {

    protected ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabAdapter tabAdapter;

    private float positionOffset = 0f;
    private int currentPosition = 0;
    /**
     * True from a tab click until the next settled page; during that time scroll and settle
     * updates skip the TabAdapter, because onTabSelected was already called.
     */
    private boolean tabClicked = false;
    private int indicatorHeight;
    private int indicatorWidth;
    private int indicatorYOffset;
    /**
     * When true, each tab gets an equal weighted share of the layout; when false, each tab takes
     * its natural width.
     */
    private boolean monospace;
    private Paint indicatorPaint;
    private RectF indicatorRect;

    public ThemeTabLayout(Context context) {
        this(context, null);
    }

    public ThemeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //noinspection ConstantConditions
        ThemeManager.ThemeManagerHolder.instance.addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeTabLayout);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.ThemeTabLayout_indicator_height, 0);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.ThemeTabLayout_indicator_width, 0);
        indicatorYOffset = a.getDimensionPixelSize(R.styleable.ThemeTabLayout_indicator_y_offset, 0);
        monospace = a.getBoolean(R.styleable.ThemeTabLayout_monospace, true);
        a.recycle();

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(ThemeManager.ThemeManagerHolder.instance.getThemePrimaryColor());
        indicatorRect = new RectF();
        // A layout skips onDraw unless told otherwise, and the indicator is drawn there.
        setWillNotDraw(false);
    }

    /**
     * Position and offset are always stored and redrawn, so the indicator follows the pager even
     * while a click is suppressing adapter notifications.
     */
    static void dispatchPageScrolled(ThemeTabLayout tabLayout, int position, float positionOffset) {
        if (!tabLayout.tabClicked) {
            tabLayout.tabAdapter.onTabScrolled(position, positionOffset, tabLayout);
        }
        tabLayout.currentPosition = position;
        tabLayout.positionOffset = positionOffset;
        tabLayout.invalidate();
    }

    static void dispatchPageSettled(ThemeTabLayout tabLayout, int position) {
        if (!tabLayout.tabClicked) {
            tabLayout.tabAdapter.onTabSettled(position, tabLayout);
        }
        tabLayout.currentPosition = position;
        tabLayout.positionOffset = 0f;
        // Clearing the flag here ends the click's suppression, so later user swipes notify the
        // adapter again.
        tabLayout.tabClicked = false;
        tabLayout.invalidate();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {

    }

    @Override
    public void onThemeColorChanged(String theme) {
        indicatorPaint.setColor(ThemeManager.ThemeManagerHolder.instance.getThemePrimaryColor());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        if (getChildCount() > 0) {
            View selectedTitle = getChildAt(currentPosition);
            // Centers the indicator inside the tab: a 120-pixel tab with a 40-pixel indicator
            // gives an offset of 40, so the indicator spans 40 to 80 from the tab's left edge; an
            // indicatorWidth of 0 gives an offset of 0.
            int offset = indicatorWidth == 0 ? 0 : (selectedTitle.getWidth() - indicatorWidth) / 2;
            int lineLeft = selectedTitle.getLeft();

            // If there is an offset, start interpolating left and right coordinates between current and next tab
            if (positionOffset > 0f && currentPosition < getChildCount() - 1) {
                View nextTitle = getChildAt(currentPosition + 1);
                // A linear blend of the two left edges: a current left of 0, a next left of 120
                // and a positionOffset of 0.25 give a lineLeft of 30; the last tab has no next
                // tab, so it never blends.
                lineLeft = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * lineLeft);
                int nextOffset = indicatorWidth == 0 ? 0 : (nextTitle.getWidth() - indicatorWidth) / 2;
                offset = (int) (positionOffset * nextOffset + (1.0f - positionOffset) * offset);
            }
            // An indicatorHeight of zero turns the indicator off; indicatorYOffset lifts it off
            // the bottom edge, and a corner radius of half its height rounds the ends fully.
            if (indicatorHeight != 0) {
                indicatorRect.left = lineLeft + offset;
                indicatorRect.top = height - indicatorHeight - indicatorYOffset;
                indicatorRect.right = indicatorRect.left + indicatorWidth;
                indicatorRect.bottom = height - indicatorYOffset;
                canvas.drawRoundRect(indicatorRect, indicatorRect.height() / 2,
                        indicatorRect.height() / 2, indicatorPaint);
            }
        }
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setTabAdapter(TabAdapter adapter) {
        this.tabAdapter = adapter;
    }

    public TabAdapter getTabAdapter() {
        return tabAdapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Each non-null call adds a new PageListener to the pager and rebuilds the tabs from scratch;
     * a null pager is only stored, and the existing tabs stay in place.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new PageListener());
            PagerAdapter adapter = viewPager.getAdapter();
            //noinspection ConstantConditions
            TabClickListener tabClickListener = new TabClickListener();
            this.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Tab views come from tabAdapter, so it must be set before this call or the call
                // throws a NullPointerException.
                View tabView = tabAdapter.createTabView(i, this);
                tabView.setOnClickListener(tabClickListener);
                LayoutParams params;
                if (monospace) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    params.weight = 1f;
                } else {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addView(tabView, params);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            dispatchPageScrolled(ThemeTabLayout.this, position, positionOffset);
            // A pixel offset of zero means the pager is resting exactly on a page, which counts as
            // settled.
            if (positionOffsetPixels == 0) {
                dispatchPageSettled(ThemeTabLayout.this, position);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

    }

    private class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Finds the clicked tab's index by identity among the children; a view that is not a
            // direct child matches nothing, and the click is ignored.
            for (int i = 0; i < getChildCount(); i++) {
                if (v == getChildAt(i)) {
                    // Set before setCurrentItem so that the scroll callbacks it triggers already
                    // see the flag.
                    tabClicked = true;
                    tabAdapter.onTabSelected(i, ThemeTabLayout.this);
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }

    }

    /**
     * Supplies the tab views and receives tab events: onTabSelected on a click, and onTabScrolled
     * and onTabSettled on pager movement that a click did not start.
     */
    public interface TabAdapter {

        View createTabView(final int position, final ViewGroup container);
        void onTabSelected(final int position, final ViewGroup container);
        void onTabScrolled(final int position, final float positionOffset, final ViewGroup container);
        void onTabSettled(final int position, final ViewGroup container);

    }

}
