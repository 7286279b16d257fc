/*
 * Drives the settings tab of a real HomeActivity under Robolectric and checks what touching its
 * rows does. Every test opens the tab through settingsList, brings a group into view with group
 * and reaches that group's rows through rows, so a group is always bound before its children are
 * read. Dialogs are read back through ShadowDialog, toasts through ShadowToast and started intents
 * through the activity's shadow.
 */
package com.caldazo.pig.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.backup.ExportSettingHolder
import app.backup.ExportShareCallback
import app.dialog.LoadingDialog
import app.dialog.UpgradeDialog
import app.model.StatsViewModel
import app.util2.SpHelper
import app.viewmodel.RecordViewModel
import card.FragmentHost
import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomeActivity
import com.caldazo.pig.ui.home.HomePagerAdapter
import com.caldazo.pig.ui.statistics.waitFor
import com.caldazo.walkr.theme.ThemeTextView
import input.InputDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * The home screen's settings page: its groups, a row gated on the pro package, and the month-start
 * setting, driven through the page as the home screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    /**
     * Built and taken through setup on first access. JUnit makes a new instance per test, so each
     * test gets its own home screen, and preferences written before the first access are already
     * in place when it starts.
     */
    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the settings tab and returns its list. */
    private fun settingsList(): RecyclerView {
        home.findViewById<ViewPager>(R.id.view_pager).currentItem = HomePagerAdapter.HomeTabs.SETTINGS.ordinal
        idle()
        // single() fails the test if the fragment manager holds no settings page or more than one.
        val page = home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        return page.recyclerView
    }

    /** The bound row group at an adapter position, scrolled into view. */
    private fun group(list: RecyclerView, position: Int): View {
        // Scrolling and idling binds the holder. Without it an off-screen position gives null and
        // the !! below throws.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(group: View) = group.findViewById<ViewGroup>(R.id.item_container)

    @Test
    fun settingsPageListsEachSettingGroupUnderItsTitle() {
        val list = settingsList()
        // Adapter positions 1 through 6 are the titled groups. Their titles must come out in
        // exactly the order listed, each resolved through the activity's strings.
        val titles = (1..6).map { group(list, it).findViewById<ThemeTextView>(R.id.setting_group_title).text.toString() }
        assertEquals(listOf(R.string.common_export, R.string.setting_group_manage, R.string.setting_group_custom,
            R.string.setting_group_webdav_backup, R.string.setting_group_google_drive,
            com.caldazo.walkr.R.string.setting_group_about).map { home.getString(it) }, titles)
        // Every group has its rows: the theme colours and dark mode in the custom group, for one.
        assertEquals(2, rows(group(list, 3)).childCount)
    }

    @Test
    fun gatedRowsOfThisNonProBuildEndAtTheUpgradeDialog() {
        val list = settingsList()
        // The first row of the first group is gated: touching it shows the upgrade dialog instead
        // of acting.
        rows(group(list, 1)).getChildAt(0).performClick()
        val upgrade = ShadowDialog.getLatestDialog()
        assertTrue(upgrade is UpgradeDialog && upgrade.isShowing)
        upgrade.dismiss()

        // The statistics pie switch (manage group, after the currency row) is turned back off.
        val pieSwitch = rows(group(list, 2)).getChildAt(4).findViewById<CompoundButton>(R.id.switch_button)
        // Index 4 is the fifth row of the manage group. The click must show the upgrade dialog and
        // leave the switch, the stored preference and the statistics view model all off.
        pieSwitch.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is UpgradeDialog)
        assertFalse(pieSwitch.isChecked)
        assertFalse(SpHelper.getBoolean("KEY_PIE_ENABLE", false))
        assertEquals(false, FragmentHost(home).get(StatsViewModel::class.java).pieEnable.value)
    }

    @Test
    fun monthStartSettingMovesTheMonthToTheChosenDay() {
        val monthRow = rows(group(settingsList(), 2)).getChildAt(2)
        monthRow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as InputDialog
        dialog.setInputText("15")
        dialog.findViewById<View>(com.caldazo.walkr.R.id.button_positive).performClick()

        // A valid day closes the dialog and is stored under month_begin, read here with 1 as the
        // default when unset. The day is also shown in the row's content text.
        assertFalse(dialog.isShowing)
        assertEquals(15, SpHelper.getInt("month_begin", 1))
        assertTrue(monthRow.findViewById<ThemeTextView>(R.id.item_content).text.startsWith(
            home.getString(R.string.setting_month_begin_content, "15" + home.getString(R.string.setting_month_begin_th))))
        // The record view model's current range begins at its first date; with a start day of 15,
        // that date must fall on the 15th.
        val start = Calendar.getInstance().apply { time = FragmentHost(home).get(RecordViewModel::class.java).current().value!![0] }
        assertEquals(15, start[Calendar.DAY_OF_MONTH])
        // The month that holds today, not one of another year or day.
        val now = Calendar.getInstance()
        // The start may not lie after now and must be less than 31 days back. The bound is a Long
        // because 31 × 24 × 3600 × 1000 = 2,678,400,000 would overflow an Int.
        assertTrue(!start.after(now) && now.timeInMillis - start.timeInMillis < 31L * 24 * 3600 * 1000)

        // A day past the 27th is not taken.
        monthRow.performClick()
        (ShadowDialog.getLatestDialog() as InputDialog).apply { setInputText("28") }
            .findViewById<View>(com.caldazo.walkr.R.id.button_positive).performClick()
        assertEquals(15, SpHelper.getInt("month_begin", 1))
    }

    @Test
    fun homeTriesTheWebDavAutoBackupOnceADay() {
        // Switched on without a complete account, the day's attempt ends in the failure toast.
        SpHelper.putBoolean2("key_web_dav_auto_backup", true)
        // The expected argument, home.getString, is evaluated first. So the lazy home screen is
        // built only now, after the switch is on, and its start-up attempt leaves the toast that
        // is read next.
        assertEquals(home.getString(R.string.setting_webdav_auto_failed), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // A second home screen built on the same day leaves no toast, which is what shows the
        // attempt runs once a day.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun exportsSendHandsTheFileToTheChooserByContentUri() {
        // The export itself is behind the .pro gate; its Send step runs as the finished export sets it.
        val card = ExportSettingHolder().apply { attach(home.findViewById(android.R.id.content)) }
        // onConfirm is the Send step. It must start a chooser whose wrapped intent carries the
        // exported file as its stream extra.
        ExportShareCallback(card).onConfirm()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.caldazo.money.manager.bookkeeping.fileprovider/export/elephant_export_records.csv", uri.toString())
    }

    @Test
    fun aFinishedWebDavRestoreShowsOnlyItsOwnButton() {
        // Nothing listens on this port, so the restore finishes with its failure message.
        for ((key, value) in listOf("web_dav_address" to "http://localhost:1/dav/", "web_dav_user_name" to "user", "web_dav_password" to "secret")) {
            SpHelper.putString(key, value)
        }
        val webDavRows = rows(group(settingsList(), 4))
        // The restore row is found by its title, not by index; single() fails if that title is on
        // no row or on more than one.
        val restoreRow = (0 until webDavRows.childCount).map(webDavRows::getChildAt)
            .single { it.findViewById<ThemeTextView>(R.id.item_title).text == home.getString(R.string.setting_restore_title) }
        restoreRow.performClick()
        // The first dialog is the confirmation. Its positive button starts the restore, and a
        // loading dialog becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(com.caldazo.walkr.R.id.button_positive).performClick()
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        // The spinner going away marks the end of the restore. waitFor polls for up to its
        // 10-second default while pumping the main looper.
        waitFor { loading.findViewById<View>(R.id.loading).visibility == View.GONE }
        assertEquals(View.VISIBLE, loading.findViewById<View>(com.caldazo.walkr.R.id.button_positive).visibility)
        assertEquals(View.GONE, loading.findViewById<View>(com.caldazo.walkr.R.id.button_negative).visibility)
    }
}
