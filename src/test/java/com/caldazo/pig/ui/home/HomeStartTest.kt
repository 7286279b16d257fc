/*
 * Tests what happens when the program starts. This covers the Application class, the first-run
 * seeding that PigApp.onCreate starts, the home pager with its tabs and banners, and two
 * home-screen widgets. The widget tests install WidgetUpdates as the shadow of AppWidgetManager,
 * which records the last RemoteViews sent to each provider class. place then sends the update
 * broadcast a launcher would, and inflates those views so they can be checked. The widgets read
 * the figures they show from preferences, so the tests write those values with SpHelper before
 * placing a widget.
 */
package com.caldazo.pig.ui.home

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.widget.FrameLayout
import android.widget.RemoteViews
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import app.util2.ColorUtils
import com.caldazo.pig.ui.statistics.idle
import com.caldazo.pig.ui.widget.WidgetPie
import com.caldazo.pig.ui.widget.WidgetToday
import d1.MoneyFormatter
import java.math.BigDecimal
import util.ModifyFragment
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.util2.SpHelper
import app.viewmodel.StatsViewModel
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.ui.statistics.layOut
import com.caldazo.pig.ui.statistics.waitFor
import com.caldazo.pig.database.AppDatabase
import com.caldazo.walkr.theme.ThemeTabLayout
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start: PigApp.onCreate, the first-run seeding, and the launcher's home screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    @After
    fun tearDown() {
        // One test swaps the io scheduler; this puts the Rx hooks back for the next test.
        RxJavaPlugins.reset()
    }

    /**
     * The table name is pasted into the SQL, so only fixed names are passed.
     */
    private fun count(table: String): Int {
        AppDatabase.getInstance().openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use {
            it.moveToFirst()
            return it.getInt(0)
        }
    }

    @Test
    fun launcherShowsHomePagerWithATabPerPage() {
        // Robolectric creates the application class named in the manifest before each test.
        assertTrue(RuntimeEnvironment.getApplication() is PigApp)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertFalse(home.isFinishing)

        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        val adapter = pager.adapter as HomePagerAdapter
        // There is one page per HomeTabs value, and the line below checks one bottom tab per page.
        assertEquals(HomePagerAdapter.HomeTabs.values().size, adapter.count)
        assertEquals(adapter.count, home.findViewById<ThemeTabLayout>(R.id.bottom_tab).childCount)

        // Each page shows its own banner: the statistics page hides the records banner's mask.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.banner_record_mask).visibility)
        // Page 1 is the statistics page, whose banner replaces the records banner.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.banner_statistic_mask).visibility)
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.banner_record_mask).visibility)
    }

    @Test
    fun firstStartSeedsDefaultsAndASecondStartDoesNot() {
        // PigApp.onCreate has already run loadData on this run's empty preferences. The two default
        // accounts go in one insert at a time, the types in one transaction.
        waitFor { count("Assets") == 2 && count("RecordType") > 0 }
        // The flag's default here is true, so it reads false only if seeding wrote it.
        assertFalse(SpHelper.getBoolean("need_init_database", true))

        // With the defaults removed, a second start must not put them back.
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        // Foreign keys are turned off only for the delete, so asset rows that other rows refer to
        // can go, then turned back on.
        db.execSQL("PRAGMA foreign_keys = OFF")
        db.execSQL("DELETE FROM Assets")
        db.execSQL("PRAGMA foreign_keys = ON")
        // One io thread, so that a task queued after loadData's ends after any seeding it started.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() }
        // This is the second call to loadData, made while the flag is already false.
        StatsViewModel.loadData()
        // An empty task on the same single io thread completes only after the work queued before
        // it, so blockingAwait waits out any seeding.
        Completable.complete().subscribeOn(Schedulers.io()).blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        // No assets were put back, so the second start did not seed again.
        assertEquals(0, count("Assets"))
    }

    /** Robolectric keeps no update by provider name: this keeps the last views sent for each. */
    @Implements(AppWidgetManager::class)
    class WidgetUpdates : ShadowAppWidgetManager() {
        /**
         * This replaces Robolectric's updateAppWidget; a later update for the same provider
         * overwrites the earlier one.
         */
        @Implementation
        fun updateAppWidget(provider: ComponentName, views: RemoteViews) { sent[provider.className] = views }

        /**
         * The map lives in a companion object, so it lasts across tests; each test reads only the
         * provider it has just placed.
         */
        companion object { val sent = HashMap<String, RemoteViews>() }
    }

    /** Places a widget of [provider] as the launcher does and shows the views it was sent. */
    private fun place(provider: Class<out AppWidgetProvider>): View {
        val context = RuntimeEnvironment.getApplication()
        // The broadcast is addressed to the provider class, with a single widget id, 1.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        // This lets the broadcast, and the work it posts, run before the recorded views are read.
        idle(100)
        // apply inflates the recorded views under a FrameLayout parent; !! fails if the provider
        // sent nothing.
        return WidgetUpdates.sent[provider.name]!!.apply(context, FrameLayout(context))
    }

    @Test
    @Config(shadows = [WidgetUpdates::class])
    fun placedTodayWidgetShowsTheFiguresOfItsStoredPeriod() {
        val context = RuntimeEnvironment.getApplication()
        idle(1000) // the statistics feed of the start has written its sums
        // Values are in fen. The day figure differs from the month figure, so the picture shows
        // which one was chosen.
        SpHelper.putLong("key_day_expense", 1234)
        SpHelper.putLong("key_month_expense", 98765)
        // With this setting at 0, the widget must show the day figure, as the assertions below
        // require.
        SpHelper.putInt("key_widget_config_today_time", 0)
        val widget = place(WidgetToday::class.java)
        // The widget shows its amount as a bitmap, not as text.
        val shown = (widget.findViewById<ImageView>(R.id.expense).drawable as BitmapDrawable).bitmap
        // Builds the reference bitmap with the same helper, text size and colour, so sameAs can
        // compare them pixel by pixel.
        val text = { cents: Long -> ModifyFragment.createText(context, MoneyFormatter.formatCurrency(BigDecimal(cents)),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_h1), ColorUtils.getModeColor(2)) }
        assertTrue(shown.sameAs(text(1234)))
        // The month figure must give a different picture, so the match above proves the day figure
        // was chosen.
        assertFalse(shown.sameAs(text(98765)))
    }

    @Test
    @Config(shadows = [WidgetUpdates::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pieWidgetShowsEveryPictureWholeAtItsOwnSize() {
        val context = RuntimeEnvironment.getApplication()
        idle(1000) // the statistics feed of the start has written its lists
        // Names and values are separated by '*' and matched by position: Coffee is 30 and Meals is
        // 12.
        SpHelper.putString("key_pie_month_expense_name", "Coffee*Meals")
        SpHelper.putString("key_pie_month_expense_value", "30*12")
        // The cell that widget_pie_info asks for: 250dp by two cells (146dp), at mdpi.
        val widget = place(WidgetPie::class.java)
        // At mdpi one dp is one pixel, so the widget is laid out at 250 by 146 pixels.
        layOut(widget, 250, 146)
        val pictures = listOf(R.id.title, R.id.amount, R.id.pie) +
            (1..5).flatMap { n -> listOf("hint_color_", "hint_name_", "hint_percent_").map { context.resources.getIdentifier("$it$n", "id", context.packageName) } }
        for (id in pictures) {
            val view = widget.findViewById<ImageView>(id)
            // The chain runs from the view up to, but not including, the widget. Summing left and
            // top along it gives the view's position inside the widget.
            val chain = generateSequence(view as View) { it.parent as? View }.takeWhile { it !== widget }
            val (x, y) = chain.sumOf { it.left } to chain.sumOf { it.top }
            val picture = view.drawable
            // The pie's picture is drawn larger and scaled to fit; the others are shown as drawn.
            val whole = id == R.id.pie ||
                view.width >= picture.intrinsicWidth && view.height >= picture.intrinsicHeight
            // On failure the message names the view and gives its position, its size and its
            // picture's size.
            assertTrue("${context.resources.getResourceEntryName(id)} at $x,$y ${view.width}x${view.height} of ${picture.intrinsicWidth}x${picture.intrinsicHeight}",
                whole && x >= 0 && y >= 0 && x + view.width <= 250 && y + view.height <= 146)
        }
    }
}
