/*
 * Screen that shows the search fragment over the whole content area. Both system bars take the
 * theme's primary color, and the soft keyboard is hidden whenever the screen is paused.
 */
package com.caldazo.pig.ui.statistics;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.caldazo.pig.ui.base.PigBaseActivity;
import com.caldazo.walkr.theme.ThemeManager;

import app.model.SearchFragment;
import app.util2.ViewUtils;

public final class SearchActivity extends PigBaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Using android.R.id.content as the container means no layout file is needed; this runs on
        // every create, including after a restore.
        FragmentTransaction beginTransaction = super.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(android.R.id.content, new SearchFragment());
        beginTransaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViewUtils.hideKeyboard(this);
    }

    @Override
    public int getNavigationBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }

    @Override
    public int getStatusBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }
}
