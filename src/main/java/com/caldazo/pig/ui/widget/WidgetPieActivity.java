/*
 * Settings dialog for the pie-chart widget. The day/month/year radio views and the income/expense
 * radio views form two single-choice groups, each preselected from stored preferences, and each
 * view gets a click listener carrying its group and an option code from 0 to 4. The result is set
 * to 0 first, so that is what the caller sees unless a later step replaces it. The confirm button
 * goes to a shared click router, and all views are found through a per-activity cache.
 */
package com.caldazo.pig.ui.widget;

import android.view.View;

import com.caldazo.pig.R;
import com.caldazo.walkr.base.SwipeActivity;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.view.RadioView;

import ui.RadioGroupController;
import config.PieOptionClickListener;
import app.pig.handlers.ClickRouter;
import app.util2.SpHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WidgetPieActivity extends SwipeActivity {
    public static final int DEFAULT_RESULT = 0;
    /**
     * Keyed by view id and filled lazily by findCachedView; it is never cleared, so entries live
     * as long as the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    protected int getDialogLayoutId() {
        return R.layout.activity_widget_pie;
    }

    @Override
    protected void initViews() {
        setResult(DEFAULT_RESULT);
        RadioGroupController radioGroupSelector = new RadioGroupController();
        radioGroupSelector.addRadioView((RadioView) findCachedView(R.id.day_check));
        radioGroupSelector.addRadioView((RadioView) findCachedView(R.id.month_check));
        radioGroupSelector.addRadioView((RadioView) findCachedView(R.id.year_check));
        RadioGroupController radioGroupSelector2 = new RadioGroupController();
        radioGroupSelector2.addRadioView((RadioView) findCachedView(R.id.income_check));
        radioGroupSelector2.addRadioView((RadioView) findCachedView(R.id.expense_check));
        SpHelper spHelper = SpHelper.instance;
        // The time setting defaults to 1, which selects month, when nothing is stored; stored
        // values outside 0–2 select nothing here.
        switch (spHelper.getInt("key_widget_config_pie_time", 1)) {
            case 0:
                radioGroupSelector.selectRadioView((RadioView) findCachedView(R.id.day_check));
                break;
            case 1:
                radioGroupSelector.selectRadioView((RadioView) findCachedView(R.id.month_check));
                break;
            case 2:
                radioGroupSelector.selectRadioView((RadioView) findCachedView(R.id.year_check));
                break;
        }
        // The type setting defaults to 0, which maps to expense; the click codes below use 3 for
        // expense and 4 for income, a different numbering from the stored value.
        switch (spHelper.getInt("key_widget_config_pie_type", 0)) {
            case 0:
                radioGroupSelector2.selectRadioView((RadioView) findCachedView(R.id.expense_check));
                break;
            case 1:
                radioGroupSelector2.selectRadioView((RadioView) findCachedView(R.id.income_check));
                break;
        }
        ((RadioView) findCachedView(R.id.day_check)).setOnClickListener(
                new PieOptionClickListener(radioGroupSelector, this, 0));
        ((RadioView) findCachedView(R.id.month_check)).setOnClickListener(
                new PieOptionClickListener(radioGroupSelector, this, 1));
        ((RadioView) findCachedView(R.id.year_check)).setOnClickListener(
                new PieOptionClickListener(radioGroupSelector, this, 2));
        ((RadioView) findCachedView(R.id.expense_check)).setOnClickListener(
                new PieOptionClickListener(radioGroupSelector2, this, 3));
        ((RadioView) findCachedView(R.id.income_check)).setOnClickListener(
                new PieOptionClickListener(radioGroupSelector2, this, 4));
        ((ThemeRectRelativeLayout) findCachedView(R.id.confirm_button)).setOnClickListener(
                new ClickRouter(this));
    }

    // Finds a view by id once and keeps it in the cache.
    public View findCachedView(int id) {
        // If the id is not in the layout, null is returned without caching, so each later call
        // searches again.
        Map map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
