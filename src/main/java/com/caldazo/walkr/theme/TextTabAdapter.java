/*
 * Draws text tabs for ThemeTabLayout, each tab holding a selected and an unselected title stacked
 * in one view. Swipes drive onTabScrolled, which blends two neighbouring tabs by the scroll
 * fraction, and onTabSettled then snaps every tab to a clean state. Taps run a 400 ms animator
 * that blends from the old tab to the new one and snaps at its end. All of these read tab views by
 * index from the last container given to createTabView, so tabs must be created before any
 * selection or scroll.
 */
package com.caldazo.walkr.theme;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.walkr.R;

import app.util2.AnimationHelper;
import app.util2.ViewUtils;

/**
 * Crossfades selected and unselected titles. Unlike IconTabController, taps during a running
 * animation are ignored.
 */
public class TextTabAdapter implements ThemeTabLayout.TabAdapter {
    private ValueAnimator animator;
    /**
     * previousIndex and selectedIndex are the two tabs the tap animation blends; only
     * onTabSelected and showTab change them.
     */
    private int previousIndex = 0;
    private int selectedIndex = 0;
    private TextProvider provider;
    private ViewGroup container;

    public TextTabAdapter(TextProvider provider) {
        this.provider = provider;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(400);
        // The animated value goes from 1 to 0, so the new selection fades in as percent drops.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float percent = (float) animator.getAnimatedValue();
                blendTitles(selectedIndex, previousIndex, percent);
            }
        });
        animator.addListener(new AnimationHelper.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showTab(selectedIndex);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel also snaps to a clean state, so no tab stays half-blended.
                showTab(selectedIndex);
            }
        });
    }

    /**
     * Resets all tabs to either selected or unselected at full alpha. Needs container to hold
     * getCount() children.
     */
    private void showTab(int index) {
        // From onTabSettled with a new index this moves the pair forward. From the animator's end,
        // called with selectedIndex, it leaves the pair as it is.
        if (selectedIndex != index) {
            previousIndex = selectedIndex;
            selectedIndex = index;
        }
        for (int i = 0; i < provider.getCount(); i++) {
            View tabView = container.getChildAt(i);
            View selectedTitle = tabView.findViewById(R.id.tab_selected_title);
            View unSelectedTitle = tabView.findViewById(R.id.tab_unselected_title);
            if (i == index) {
                selectedTitle.setVisibility(View.VISIBLE);
                unSelectedTitle.setVisibility(View.INVISIBLE);
            } else {
                selectedTitle.setVisibility(View.INVISIBLE);
                unSelectedTitle.setVisibility(View.VISIBLE);
            }
            // Both titles go back to full alpha because blendTitles may have left them partly
            // faded, so visibility alone then decides what shows.
            selectedTitle.setAlpha(1f);
            unSelectedTitle.setAlpha(1f);
        }
    }

    /**
     * Example: percent 0.6 shows the selected title of index0 at alpha 0.4 and that of index1 at
     * 0.6.
     */
    private void blendTitles(int index0, int index1, float percent) {
        // With one tab on both sides, the second set of writes would override the first, so the
        // call does nothing.
        if (index0 == index1) {
            return;
        }
        View tabView0 = container.getChildAt(index0);
        View tabView1 = container.getChildAt(index1);
        View selectedTitle0 = tabView0.findViewById(R.id.tab_selected_title);
        View unSelectedTitle0 = tabView0.findViewById(R.id.tab_unselected_title);
        View selectedTitle1 = tabView1.findViewById(R.id.tab_selected_title);
        View unSelectedTitle1 = tabView1.findViewById(R.id.tab_unselected_title);
        selectedTitle0.setVisibility(View.VISIBLE);
        selectedTitle0.setAlpha(1f - percent);
        unSelectedTitle0.setVisibility(View.VISIBLE);
        unSelectedTitle0.setAlpha(percent);
        selectedTitle1.setVisibility(View.VISIBLE);
        selectedTitle1.setAlpha(percent);
        unSelectedTitle1.setVisibility(View.VISIBLE);
        unSelectedTitle1.setAlpha(1f - percent);
    }

    @Override
    public void onTabSelected(int index, ViewGroup parent) {
        // A tap while the animator runs is dropped, not queued, so the selection can lag behind
        // that tap.
        if (index == selectedIndex || animator.isRunning()) {
            return;
        }
        previousIndex = selectedIndex;
        selectedIndex = index;
        // The animator starts at percent 1, where the previous tab still looks selected, and ends
        // at 0 with the new tab fully selected.
        animator.start();
    }

    @Override
    public void onTabScrolled(int index, float percent, ViewGroup parent) {
        // The last tab has no neighbor to blend with.
        if (index < provider.getCount() - 1) {
            // percent is the swipe fraction toward index + 1. At 0.25 the current tab's selected
            // title has alpha 0.75 and the next tab's has 0.25.
            blendTitles(index, index + 1, percent);
        }
    }

    @Override
    public View createTabView(int index, ViewGroup parent) {
        // Keeps the last parent passed in; showTab and blendTitles read children from it by index.
        container = parent;
        View tabView = ViewUtils.inflate(parent, R.layout.tab_text_item);
        ((TextView) tabView.findViewById(R.id.tab_selected_title)).setText(provider.getTitle(index));
        ((TextView) tabView.findViewById(R.id.tab_unselected_title)).setText(provider.getTitle(index));
        return tabView;
    }

    @Override
    public void onTabSettled(int index, ViewGroup parent) {
        showTab(index);
    }

    public interface TextProvider {
        String getTitle(int index);

        int getCount();
    }
}
