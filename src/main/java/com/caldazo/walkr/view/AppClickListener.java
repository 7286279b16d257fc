/*
 * Click listener that opens the app held in app by its package name via PendingIntents.openApp,
 * using the clicked view's context; both branches of the mode switch make that same call.
 */
package com.caldazo.walkr.view;

import android.view.View;

import app.util2.PendingIntents;

public final class AppClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreAppsActivity.AppInfo app;

    public AppClickListener(MoreAppsActivity.AppInfo app, int mode) {
        this.mode = mode;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                PendingIntents.openApp(v.getContext(), app.packageName);
                break;
            default:
                PendingIntents.openApp(v.getContext(), app.packageName);
                break;
        }
    }
}
