/*
 * Keeps the running Application in a static field and, at startup, sets itself there, sets up
 * shared preferences and the theme manager with a widget listener, then loads statistics data.
 * Every companion accessor except getInstance goes through requireInstance, so each one throws
 * until onCreate has run.
 */
package com.caldazo.pig

import android.app.Application
import android.content.Context
import com.caldazo.walkr.theme.ThemeManager
import app.util2.SpHelper
import app.viewmodel.LanguageThemeProvider
import app.viewmodel.StatsViewModel
import app.widget.WidgetUpdater

class PigApp : Application() {

    companion object {
        private var app: PigApp? = null

        /**
         * The running application; set first thing in onCreate. Reading it earlier throws.
         */
        @get:JvmName("requireApp")
        var instance: PigApp
            get() = requireInstance()
            private set(value) {
                app = value
            }

        fun getInstance(): PigApp? {
            return app
        }

        fun instance(): PigApp = requireInstance()

        fun b(): PigApp = requireInstance()

        fun appContext(): Context = requireInstance()

        fun getContext(): Context = requireInstance()

        fun context(): Context = requireInstance()

        fun requireInstance(): PigApp = getInstance()
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    override fun onCreate() {
        super.onCreate()
        // This must come first, because code such as the database holder fetches the context
        // through requireInstance, which throws while the field is still null.
        instance = this
        SpHelper.init("money_shared_preference", this)
        ThemeManager.getInstance().init(LanguageThemeProvider, this)
        ThemeManager.getInstance().addListener(WidgetUpdater)
        StatsViewModel.loadData()
    }

}
