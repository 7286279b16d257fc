package com.caldazo.pig.ui.home

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.util2.SpHelper
import app.viewmodel.StatsViewModel
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.ui.statistics.waitFor
import com.caldazo.pig.database.AppDatabase
import com.caldazo.walkr.theme.ThemeTabLayout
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
        RxJavaPlugins.reset()
    }

    private fun count(table: String): Int {
        AppDatabase.getInstance().openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use {
            it.moveToFirst()
            return it.getInt(0)
        }
    }

    @Test
    fun launcherShowsHomePagerWithATabPerPage() {
        assertTrue(RuntimeEnvironment.getApplication() is PigApp)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertFalse(home.isFinishing)

        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        val adapter = pager.adapter as HomePagerAdapter
        assertEquals(HomePagerAdapter.HomeTabs.values().size, adapter.count)
        assertEquals(adapter.count, home.findViewById<ThemeTabLayout>(R.id.bottom_tab).childCount)

        // Each page shows its own banner: the statistics page hides the records banner's mask.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.banner_record_mask).visibility)
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.banner_statistic_mask).visibility)
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.banner_record_mask).visibility)
    }

    @Test
    fun firstStartSeedsDefaultsAndASecondStartDoesNot() {
        // PigApp.onCreate has already run loadData on this run's empty preferences.
        waitFor { count("Assets") > 0 && count("RecordType") > 0 }
        assertFalse(SpHelper.getBoolean("need_init_database", true))

        // With the defaults removed, a second start must not put them back.
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        db.execSQL("PRAGMA foreign_keys = OFF")
        db.execSQL("DELETE FROM Assets")
        db.execSQL("PRAGMA foreign_keys = ON")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        StatsViewModel.loadData()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, count("Assets"))
    }
}
