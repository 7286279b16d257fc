/*
 * Shows which icon tab is current by cross-fading two stacked icons, selected and unselected, in
 * each tab view. createTabView inflates the tabs and keeps their parent, which showTab and
 * blendTabs index by position, so tabs must exist before any selection or scroll arrives. A tap
 * records the previous and selected indexes and plays a fade whose frames blend those two tabs.
 * Scrolling blends neighbours directly. The end of a fade or a settled scroll snaps every tab to a
 * clean state through showTab.
 */
package com.caldazo.walkr.theme;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.walkr.R;
import com.caldazo.walkr.base.MultiTargetAnimationListener;

import app.util2.AnimationHelper;
import app.util2.ViewUtils;

public class IconTabController implements ThemeTabLayout.TabAdapter {
    /**
     * Runs from 1 to 0 over 400 ms: 1 shows the previous tab as selected, 0 shows the new one.
     */
    private ValueAnimator animator;
    private int previousIndex = 0;
    private int selectedIndex = 0;
    private IconProvider provider;
    private ViewGroup container;

    public IconTabController(IconProvider provider) {
        this.provider = provider;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(400);
        animator.addUpdateListener(new MultiTargetAnimationListener(this));
        animator.addListener(new AnimationHelper.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showTab(selectedIndex);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    public static void onAnimationFrame(IconTabController tab, ValueAnimator animator) {
        float percent = (float) animator.getAnimatedValue();
        // At a value of 0.25 the new tab's selected icon has alpha 0.75 and the old tab's has
        // 0.25.
        tab.blendTabs(tab.selectedIndex, tab.previousIndex, percent);
    }

    private void showTab(int index) {
        if (selectedIndex != index) {
            previousIndex = selectedIndex;
            selectedIndex = index;
        }
        for (int i = 0; i < provider.getCount(); i++) {
            View tabView = container.getChildAt(i);
            View selectedIcon = tabView.findViewById(R.id.tab_icon_selected);
            View unSelectedIcon = tabView.findViewById(R.id.tab_icon_unselected);
            if (i == index) {
                selectedIcon.setVisibility(View.VISIBLE);
                unSelectedIcon.setVisibility(View.INVISIBLE);
            } else {
                selectedIcon.setVisibility(View.INVISIBLE);
                unSelectedIcon.setVisibility(View.VISIBLE);
            }
            // Clears partial alphas left by blendTabs, so visibility alone decides which icon
            // shows.
            selectedIcon.setAlpha(1f);
            unSelectedIcon.setAlpha(1f);
        }
    }

    private void blendTabs(int index0, int index1, float percent) {
        if (index0 == index1) {
            return;
        }
        View tabView0 = container.getChildAt(index0);
        View tabView1 = container.getChildAt(index1);
        View selectedIcon0 = tabView0.findViewById(R.id.tab_icon_selected);
        View unselectedIcon0 = tabView0.findViewById(R.id.tab_icon_unselected);
        View selectedIcon1 = tabView1.findViewById(R.id.tab_icon_selected);
        View unselectedIcon1 = tabView1.findViewById(R.id.tab_icon_unselected);
        selectedIcon0.setVisibility(View.VISIBLE);
        selectedIcon0.setAlpha(1f - percent);
        unselectedIcon0.setVisibility(View.VISIBLE);
        unselectedIcon0.setAlpha(percent);
        selectedIcon1.setVisibility(View.VISIBLE);
        selectedIcon1.setAlpha(percent);
        unselectedIcon1.setVisibility(View.VISIBLE);
        unselectedIcon1.setAlpha(1f - percent);
    }

    @Override
    public void onTabSelected(int index, ViewGroup parent) {
        if (index == selectedIndex) return;
        previousIndex = selectedIndex;
        selectedIndex = index;
        // On Android, cancel also fires onAnimationEnd, which snaps all tabs to the new selection
        // before the fade restarts from 1.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    @Override
    public void onTabScrolled(int index, float percent, ViewGroup parent) {
        // The last tab has no right neighbour to blend into. At percent 0 tab index is fully
        // selected, and at 1 tab index+1 is.
        if (index < provider.getCount() - 1) {
            blendTabs(index, index + 1, percent);
        }
    }

    @Override
    public View createTabView(int index, ViewGroup parent) {
        // Each call overwrites this with the same parent, which later lookups treat as holding tab
        // i at child position i.
        container = parent;
        View tabView = ViewUtils.inflate(parent, R.layout.tab_icon_item);
        ((ThemeIcon) tabView.findViewById(R.id.tab_icon_selected)).setImageResId(provider.getIconResId(index));
        ((ThemeIcon) tabView.findViewById(R.id.tab_icon_unselected)).setImageResId(provider.getIconResId(index));
        return tabView;
    }

    @Override
    public void onTabSettled(int index, ViewGroup parent) {
        showTab(index);
    }

    public interface IconProvider {
        int getIconResId(int index);

        int getCount();
    }
}
