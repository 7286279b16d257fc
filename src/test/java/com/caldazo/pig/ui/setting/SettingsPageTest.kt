package com.caldazo.pig.ui.setting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dialog.UpgradeDialog
import app.model.StatsViewModel
import app.util2.SpHelper
import app.viewmodel.RecordViewModel
import card.FragmentHost
import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomeActivity
import com.caldazo.pig.ui.home.HomePagerAdapter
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

    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the settings tab and returns its list. */
    private fun settingsList(): RecyclerView {
        home.findViewById<ViewPager>(R.id.view_pager).currentItem = HomePagerAdapter.HomeTabs.SETTINGS.ordinal
        idle()
        val page = home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        return page.recyclerView
    }

    /** The bound row group at an adapter position, scrolled into view. */
    private fun group(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(group: View) = group.findViewById<ViewGroup>(R.id.item_container)

    @Test
    fun settingsPageListsEachSettingGroupUnderItsTitle() {
        val list = settingsList()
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
        rows(group(list, 1)).getChildAt(0).performClick()
        val upgrade = ShadowDialog.getLatestDialog()
        assertTrue(upgrade is UpgradeDialog && upgrade.isShowing)
        upgrade.dismiss()

        // The statistics pie switch (manage group, after the currency row) is turned back off.
        val pieSwitch = rows(group(list, 2)).getChildAt(4).findViewById<CompoundButton>(R.id.switch_button)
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

        assertFalse(dialog.isShowing)
        assertEquals(15, SpHelper.getInt("month_begin", 1))
        assertTrue(monthRow.findViewById<ThemeTextView>(R.id.item_content).text.startsWith(
            home.getString(R.string.setting_month_begin_content, "15" + home.getString(R.string.setting_month_begin_th))))
        val start = Calendar.getInstance().apply { time = FragmentHost(home).get(RecordViewModel::class.java).current().value!![0] }
        assertEquals(15, start[Calendar.DAY_OF_MONTH])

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
        assertEquals(home.getString(R.string.setting_webdav_auto_failed), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertNull(ShadowToast.getLatestToast())
    }
}
