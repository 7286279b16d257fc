/*
 * Builds a list screen that promotes a fixed set of sibling apps and leaves out the app it is
 * running in. onCreate first shows a single leading item, then builds one ListItem per other app,
 * each carrying an AppInfo, and hands them to the adapter. AppAdapter gives every row the same
 * item layout with an AppItemHolder. AppItemHolder reads the AppInfo back out of the item, fills
 * the row's views, and attaches two click listeners built from it. The status bar and navigation
 * bar both take the theme's primary color.
 */
package com.caldazo.walkr.view;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.base.ThemeActivity;
import com.caldazo.walkr.theme.ThemeManager;
import com.caldazo.walkr.theme.ThemeTabToolbar;

import java.util.ArrayList;
import java.util.List;

import model.ListItem;
import card.BaseCard;
import presenter.GroupPresenter;
import app.util2.ViewUtils;

public class MoreAppsActivity extends ThemeActivity {

    @Override
    public int getStatusBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }

    @Override
    public int getNavigationBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_apps);

        ((ThemeTabToolbar) findViewById(R.id.toolbar))
            .bindContent(null, new ThemeTabToolbar.SimpleToolbarContent(getString(R.string.more_apps)));

        // The adapter is attached before any data is added, so the first notifyDataSetChanged
        // below is seen by the list.
        AppAdapter adapter = new AppAdapter();
        WRecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The second argument is 10 dp converted to pixels for this screen's density, so the gap
        // looks the same size on any display.
        ListItem topSpaceItem = new ListItem(666006, ViewUtils.dpToPx(10, this));
        // Clearing before adding makes the leading item the first and only entry before the app
        // rows are added.
        adapter.data.clear();
        adapter.data.add(topSpaceItem);
        adapter.notifyDataSetChanged();

        // Each block below skips its app when that app's package name equals this app's own
        // package, so the running app never lists itself. For example, when running as
        // com.caldazo.baymax, five rows are built and the last block adds nothing.
        List<ListItem> items = new ArrayList<>();
        String packageName = getPackageName();
        if (!(packageName.equals("com.caldazo.marvel"))) {
            ListItem appItem = new ListItem(0);
            appItem.data = new AppInfo(R.drawable.icon_marvel, R.string.app_marvel_name, R.string.app_marvel_content, R.drawable.screenshot_marvel, "com.caldazo.marvel");
            items.add(appItem);
        }
        if (!(packageName.equals("com.caldazo.money.manager.bookkeeping.pro"))) {
            ListItem appItem = new ListItem(0);
            appItem.data = new AppInfo(R.drawable.icon_peppa, R.string.app_peppa_name, R.string.app_peppa_content, R.drawable.screenshot_peppa, "com.caldazo.money.manager.bookkeeping.pro");
            items.add(appItem);
        }
        if (!(packageName.equals("com.caldazo.whitenoise.relax.night.sleep.pro"))) {
            ListItem appItem = new ListItem(0);
            appItem.data = new AppInfo(R.drawable.icon_sunny, R.string.app_sunny_name, R.string.app_sunny_content, R.drawable.screenshot_sunny, "com.caldazo.whitenoise.relax.night.sleep.pro");
            items.add(appItem);
        }
        if (!(packageName.equals("com.caldazo.only.flip.clock.pro"))) {
            ListItem appItem = new ListItem(0);
            appItem.data = new AppInfo(R.drawable.icon_only, R.string.app_only_name, R.string.app_only_content, R.drawable.screenshot_only, "com.caldazo.only.flip.clock.pro");
            items.add(appItem);
        }
        if (!(packageName.equals("com.caldazo.blue.light.filter.pro"))) {
            ListItem appItem = new ListItem(0);
            appItem.data = new AppInfo(R.drawable.icon_doze, R.string.app_doze_name, R.string.app_doze_content, R.drawable.screenshot_doze, "com.caldazo.blue.light.filter.pro");
            items.add(appItem);
        }
        if (!(packageName.equals("com.caldazo.baymax"))) {
            ListItem appItem = new ListItem(0);
            appItem.data = new AppInfo(R.drawable.icon_baymax, R.string.app_baymax_name, R.string.app_baymax_content, R.drawable.screenshot_baymax, "com.caldazo.baymax");
            items.add(appItem);
        }
        // All app rows are passed to the adapter in a single call, after the leading item is
        // already in place.
        adapter.addData(items);
    }

    /**
     * createBinder ignores viewType, so every row is inflated from the same more_app_item layout
     * and wrapped in a GroupPresenter that holds one AppItemHolder.
     */
    private static class AppAdapter extends WRecyclerView.RecyclerAdapter {
        @Override
        protected GroupPresenter createBinder(ViewGroup parent, int viewType) {
            ViewGroup view = (ViewGroup) ViewUtils.inflate(parent, R.layout.more_app_item);
            GroupPresenter viewHolder = new GroupPresenter(view);
            viewHolder.add(new AppItemHolder());
            return viewHolder;
        }
    }

    /**
     * Fills one app row from the AppInfo stored in the item.
     */
    private static class AppItemHolder extends BaseCard {

        @Override
        protected void bind(ListItem item) {
            // The cast needs item.data to be an AppInfo; an item carrying anything else would
            // throw ClassCastException here.
            final AppInfo info = (AppInfo) item.data;
            query.find(R.id.screenshot).image(info.screenshot);
            query.find(R.id.icon).image(info.icon);
            query.find(R.id.name).text(info.name);
            query.find(R.id.content).text(info.content);
            // The text area and the action view get separate listeners built from the same
            // AppInfo; they differ only in the second argument, 0 or 1.
            query.find(R.id.content_container).click(new AppClickListener(info, 0));
            query.find(R.id.action).click(new AppClickListener(info, 1));
        }

        /**
         * bind keeps no resources beyond the views it fills, so there is nothing to free.
         */
        @Override
        protected void release() {

        }

    }

    /**
     * Holds the drawable and string resource ids for one promoted app, plus its package name. The
     * fields are package-private so that AppItemHolder can read them directly.
     */
    public static class AppInfo {
        int icon;
        int name;
        int content;
        int screenshot;
        String packageName;

        public AppInfo(int icon, int name, int content, int screenshot, String packageName) {
            this.icon = icon;
            this.name = name;
            this.content = content;
            this.screenshot = screenshot;
            this.packageName = packageName;
        }
    }
}
