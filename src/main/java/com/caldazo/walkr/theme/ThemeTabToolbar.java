/*
 * Builds a toolbar in its constructor from three children: a theme-coloured indicator, a title
 * slot and a right-aligned menu slot, all centred vertically. bindContent fills the slots from a
 * ToolbarContentProvider, using only the title and menu for index 0. A ToolbarMenu pairs icon
 * resources with click listeners by position. SimpleToolbarContent supplies a fixed title and one
 * close button that finishes the hosting activity.
 */
package com.caldazo.walkr.theme;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.caldazo.walkr.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeTabToolbar extends RelativeLayout implements ThemeManager.ThemeListener {
    private FrameLayout menuContainer;
    private FrameLayout titleContainer;
    private SparseArray<View> viewCache = new SparseArray<>();
    private int currentIndex = 0;

    public ThemeTabToolbar(Context context) {
        this(context, null);
    }

    public ThemeTabToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers with the shared ThemeManager, which holds it only weakly.
        ThemeManager.getInstance().addListener(this);
        ThemeColorView indicator = new ThemeColorView(context);
        indicator.setColorMode(2);
        // The height reuses the toolbar_title dimension, the same value bindContent uses as the
        // title text size.
        LayoutParams indicatorLp = new LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.indicator_width),
                getResources().getDimensionPixelOffset(R.dimen.toolbar_title)
        );
        indicatorLp.addRule(CENTER_VERTICAL);
        addView(indicator, indicatorLp);

        menuContainer = new FrameLayout(context);
        // -2 is LayoutParams.WRAP_CONTENT, used here for both width and height.
        LayoutParams menuLp = new LayoutParams(-2, -2);
        menuLp.addRule(ALIGN_PARENT_RIGHT);
        menuLp.addRule(CENTER_VERTICAL);
        menuLp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        addView(menuContainer, menuLp);

        titleContainer = new FrameLayout(context);
        LayoutParams titleLp = new LayoutParams(-2, -2);
        titleLp.addRule(CENTER_VERTICAL);
        // With no horizontal rule the title sits at the left edge, where the indicator also sits;
        // this margin moves it right.
        titleLp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_item_standard);
        addView(titleContainer, titleLp);
    }

    public void bindContent(ViewPager viewPager, final ToolbarContentProvider contentProvider) {
        // Clearing both slots lets bindContent be called again without stacking old titles and
        // menus.
        menuContainer.removeAllViews();
        titleContainer.removeAllViews();
        ThemeTextView title = new ThemeTextView(getContext());
        title.setText(contentProvider.getTitle(0));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_title));
        titleContainer.addView(title);

        ToolbarMenu menu = contentProvider.getMenu(0);
        // This local row shadows the menuContainer field; below, the field is reached as
        // this.menuContainer.
        LinearLayout menuContainer = new LinearLayout(getContext());
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        // clickListeners must have at least as many entries as iconResIds, and entry i is the
        // listener for icon i.
        for (int i = 0; i < menu.iconResIds.size(); i++) {
            // Inflated against the row to get its layout params but not attached, because addView
            // attaches it next.
            View menuItem = LayoutInflater.from(menuContainer.getContext()).inflate(R.layout.toolbar_menu_item, menuContainer, false);
            menuItem.setOnClickListener(menu.clickListeners.get(i));
            ((ThemeIcon) menuItem.findViewById(R.id.menu_icon)).setImageResId(menu.iconResIds.get(i));
            menuContainer.addView(menuItem);
        }
        this.menuContainer.addView(menuContainer);
    }

    public static class ToolbarMenu {
        public List<Integer> iconResIds = new ArrayList<>();
        public List<View.OnClickListener> clickListeners = new ArrayList<>();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
    }

    @Override
    public void onThemeColorChanged(String colorName) {
    }

    public static class SimpleToolbarContent implements ToolbarContentProvider {
        private String title;

        public SimpleToolbarContent(String title) {
            this.title = title;
        }

        @Override
        public String getTitle(int index) {
            return title;
        }

        @Override
        public ToolbarMenu getMenu(int index) {
            ToolbarMenu menu = new ToolbarMenu();
            menu.iconResIds.add(R.drawable.icon_close);
            menu.clickListeners.add(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires the clicked view's context to be an Activity; any other context
                    // makes the cast throw.
                    Activity activity = (Activity) v.getContext();
                    activity.finish();
                }
            });
            return menu;
        }
    }

    public interface ToolbarContentProvider {
        String getTitle(int index);

        ToolbarMenu getMenu(int index);
    }
}
