/*
 * Base screen for settings lists. On creation it inflates the settings layout, titles the toolbar
 * with the settings string, and fills a vertical RecyclerView using an adapter and an item list
 * that each subclass supplies. Both system bars take the theme's primary color rather than the
 * darker default from ThemeActivity.
 */
package com.caldazo.walkr.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager;
import com.caldazo.walkr.theme.ThemeTabToolbar;
import com.caldazo.walkr.view.WRecyclerView;

import java.util.List;

import model.ListItem;
import app.util2.ViewUtils;

public abstract class BaseSettingActivity extends ThemeActivity {

    /**
     * This runs during construction, so the subclass's createAdapter executes before that
     * subclass's own field initializers and constructor body, and it must not depend on them.
     */
    protected WRecyclerView.RecyclerAdapter adapter = createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ThemeTabToolbar toolbar = (ThemeTabToolbar) findViewById(R.id.toolbar);
        ThemeTabToolbar.SimpleToolbarContent content =
                new ThemeTabToolbar.SimpleToolbarContent(getString(R.string.setting));
        toolbar.bindContent(null, content);

        RecyclerView recyclerView = (WRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The header and footer use the same arguments except one pixel value, converted from 30dp
        // and 8dp for the current density. Both are added before setItems fills the list.
        adapter.addHeader(new ListItem(666006, ViewUtils.dpToPx(30f, this), null, 4));
        adapter.addFooter(new ListItem(666006, ViewUtils.dpToPx(8f, this), null, 4));
        adapter.setItems(createItems());
    }

    @Override
    public int getNavigationBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }

    @Override
    public int getStatusBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }

    protected abstract WRecyclerView.RecyclerAdapter createAdapter();

    protected abstract List<ListItem> createItems();
}
