package com.caldazo.pig.ui.base;

import androidx.lifecycle.ViewModelProvider;

import com.caldazo.pig.database.AppDatabase;
import com.caldazo.walkr.base.ThemeActivity;

import app.pig.data.LedgerRepositoryImpl;
import app.list.ViewModelFactory;

/**
 * Base for app activities whose view models need the ledger repository; subclasses get that
 * factory without wiring it themselves.
 */
public abstract class PigBaseActivity extends ThemeActivity {
    // View-model factory backed by the app database.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A new repository and factory are built on every call, all sharing the one database
        // instance.
        return new ViewModelFactory(new LedgerRepositoryImpl(AppDatabase.getInstance()));
    }

    // The same factory under the names that ThemedActivityCallbacks callers use.
    @Override
    public ViewModelProvider.Factory getStore() {
        return getDefaultViewModelProviderFactory();
    }

    public ViewModelProvider.Factory factory() {
        return getDefaultViewModelProviderFactory();
    }
}
