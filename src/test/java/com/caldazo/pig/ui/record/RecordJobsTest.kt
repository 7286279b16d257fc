/*
 * Tests record work the way a person does it through the screens. This covers keypad entry on
 * RecordAddActivity, the home records list with its detail dialog, transfers between assets, and
 * the reimbursement lists. Before each test, records, reimbursements and transfers are cleared,
 * but asset balances are left alone, so every test reads a balance before acting and asserts the
 * change. The keypad takes whole units, which are stored multiplied by 100, so 12 becomes 1200.
 * The local waitFor waits on the shared condition helper and then drains the main looper, so
 * results posted back from other threads are in place before the next step.
 */
package com.caldazo.pig.ui.record

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldazo.pig.R
import com.caldazo.pig.database.AppDatabase
import com.caldazo.pig.ui.home.HomeActivity
import input.InputDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The record jobs as a person does them: the keypad entry screen, the home screen's records list
 * with its detail dialog, and the reimbursement lists. Money is in fen; the database outlives a
 * test, so balances are compared with their values before the job.
 */
@RunWith(RobolectricTestRunner::class)
class RecordJobsTest {
    /**
     * The helpers below query through the database singleton's helper.
     */
    private fun db() = AppDatabase.getInstance().openHelper.writableDatabase
    /**
     * Reads the first column of the first row as a Long. It serves counts and queries that expect
     * a single row.
     */
    private fun long(sql: String, vararg args: Any): Long = db().query(sql, args).use { it.moveToFirst(); it.getLong(0) }
    private fun money(assetId: Int) = long("SELECT money FROM Assets WHERE id = ?", assetId)
    private fun records() = long("SELECT COUNT(*) FROM Record")
    private fun reimburses() = long("SELECT COUNT(*) FROM Reimburse")

    /** Room and Rx work on their own threads and report back on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // After the condition holds, five idles with short sleeps let late replies from other
        // threads reach the main looper.
        com.caldazo.pig.ui.statistics.waitFor(done = condition)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Walks the tree depth-first and collects every view with this id, in tree order.
     */
    private fun find(v: View, id: Int, out: MutableList<View> = ArrayList()): List<View> {
        if (v.id == id) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), id, out)
        return out
    }

    /**
     * Clicks the views in the order given, as a person pressing keys would.
     */
    private fun Activity.press(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick() }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Acts on the most recently shown dialog.
     */
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * The first RecordFragment attached to home, which holds the records list.
     */
    private fun recordsPage(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().first().root

    /** Taps the list row holding a view with this id, then the detail dialog's given button. */
    private fun rowDetail(root: View, id: Int, button: Int) {
        // The list binds its rows asynchronously, so this waits for a matching view.
        waitFor { find(root, id).isNotEmpty() }
        var row = find(root, id)[0]
        // Climbs to the RecyclerView's direct child, which is the row that opens the detail
        // dialog.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        dialogButton(button)
    }

    /**
     * Without an intent, the screen opens for a new record. It waits for the selected asset and
     * the secondary types to load before the keypad is used.
     */
    private fun startAdd(intent: Intent? = null): RecordAddActivity {
        val add = Robolectric.buildActivity(RecordAddActivity::class.java, intent).setup().get()
        waitFor { add.viewModel.selectedAsset.value != null && add.viewModel.secondaryTypes.value != null }
        return add
    }

    @Before
    fun seeded() {
        // Waits for the first-run seeding of assets and types.
        waitFor { long("SELECT COUNT(*) FROM Assets") > 1 && long("SELECT COUNT(*) FROM RecordType") > 0 }
        // Only records and their side tables are cleared; balances carry over between tests.
        db().execSQL("DELETE FROM Record")
        db().execSQL("DELETE FROM Reimburse")
        db().execSQL("DELETE FROM AssetsTransferRecord")
    }

    @Test
    fun keypadRecordFromHomeListsAndDeletingItRestoresTheBalance() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The float button starts the entry screen, which is then built from that intent.
        recordsPage(home).findViewById<View>(R.id.float_container).performClick()
        val add = startAdd(shadowOf(home).nextStartedActivity)
        val asset = add.viewModel.selectedAsset.value!!.id!!
        val before = money(asset)

        // The delete key removes the last digit: 123 becomes 12.
        add.press(R.id.num_1, R.id.num_2, R.id.num_3, R.id.func_delete)
        assertEquals("12", add.text(R.id.input_text))
        add.press(R.id.func_confirm)
        waitFor { records() == 1L }
        assertTrue(add.isFinishing)
        // 12 is stored as 1200 and, as an expense, lowers the balance by that much.
        assertEquals(before - 1200, money(asset))

        // The dialog's negative button deletes; the next dialog confirms.
        rowDetail(recordsPage(home), R.id.record_money, R.id.button_negative)
        dialogButton(R.id.button_positive)
        waitFor { records() == 0L }
        // Deleting the record gives its 1200 back to the asset.
        assertEquals(before, money(asset))
    }

    @Test
    fun confirmAgainSavesIncomeWithTheChosenAssetAndRemarkAndStays() {
        val add = startAdd()
        add.press(R.id.record_asset_container)
        val chooser = ShadowDialog.getLatestDialog()
        // Takes the second asset's name, then climbs to the child of assets_container, which is
        // the tappable row.
        var row = find(chooser.window!!.decorView, R.id.assets_name)[1]
        while ((row.parent as View).id != R.id.assets_container) row = row.parent as View
        row.performClick()
        // Lets the time pass that the chooser needs to close after the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(chooser.isShowing)
        val asset = add.viewModel.selectedAsset.value!!.id!!
        val before = money(asset)

        // The remark is typed into the input dialog and confirmed with its positive button.
        add.press(R.id.remark_container)
        (ShadowDialog.getLatestDialog() as InputDialog).inputView.setText("salary")
        dialogButton(R.id.button_positive)
        // Confirms the date picker with its default date.
        add.press(R.id.record_date_container)
        waitFor { add.supportFragmentManager.findFragmentByTag("date_picker") != null }
        add.supportFragmentManager.findFragmentByTag("date_picker")!!.requireView()
            .findViewById<View>(R.id.button_positive).performClick()
        // Page 1 records income: the balance below rises by 700.
        add.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        waitFor { add.viewModel.primaryTypes.value != null }

        // Confirm-again saves the record, keeps the screen open and clears the input.
        add.press(R.id.num_7, R.id.func_confirm_again)
        waitFor { records() == 1L }
        assertFalse(add.isFinishing)
        assertEquals("", add.text(R.id.input_text))
        assertEquals(before + 700, money(asset))
        assertEquals("salary", db().query("SELECT remark FROM Record").use { it.moveToFirst(); it.getString(0) })
        // The record takes the type selected on the income page.
        assertEquals(add.viewModel.primaryTypes.value!!.id.toLong(), long("SELECT record_type_id FROM Record"))
    }

    @Test
    fun transferPageMovesMoneyBetweenTheChosenAssets() {
        val add = startAdd()
        // Page 2 is the transfer page, which hides the single asset chooser.
        add.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        waitFor { add.findViewById<View>(R.id.record_asset_container).visibility == View.GONE }
        // Index 0 sets the source and index 1 sets the target.
        for ((container, index) in listOf(R.id.asset_from_container to 0, R.id.asset_to_container to 1)) {
            add.press(container)
            var row = find(ShadowDialog.getLatestDialog().window!!.decorView, R.id.assets_name)[index]
            while ((row.parent as View).id != R.id.assets_container) row = row.parent as View
            row.performClick()
        }
        val from = add.viewModel.fromAssets.value!!.id!!
        val to = add.viewModel.toAsset.value!!.id!!
        val fromBefore = money(from)
        val toBefore = money(to)

        // 9 is stored as 900, taken from the source and added to the target.
        add.press(R.id.num_9, R.id.func_confirm_again)
        waitFor { long("SELECT COUNT(*) FROM AssetsTransferRecord") == 1L }
        assertEquals(fromBefore - 900, money(from))
        assertEquals(toBefore + 900, money(to))

        // A second tap while the first transfer is being written writes nothing more.
        add.press(R.id.num_5, R.id.func_confirm, R.id.func_confirm)
        // A plain confirm closes the screen after saving.
        waitFor { add.isFinishing }
        // Gives a stray third write up to 500 ms to appear without failing, so the exact count
        // below can catch it.
        com.caldazo.pig.ui.statistics.waitFor(500, fail = false) { long("SELECT COUNT(*) FROM AssetsTransferRecord") > 2L }
        assertEquals(2L, long("SELECT COUNT(*) FROM AssetsTransferRecord"))
        // The two transfers together take 900 + 500 = 1400 from the source.
        assertEquals(fromBefore - 1400, money(from))
    }

    @Test
    fun editingARecordMovesTheBalanceAndConvertsItToAReimbursementAndBack() {
        val first = startAdd()
        val asset = first.viewModel.selectedAsset.value!!.id!!
        val before = money(asset)
        first.press(R.id.num_1, R.id.num_2, R.id.func_confirm)
        waitFor { records() == 1L }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The detail dialog's positive button opens the record for editing.
        rowDetail(recordsPage(home), R.id.record_money, R.id.button_positive)
        val edit = startAdd(shadowOf(home).nextStartedActivity)
        assertEquals("12", edit.text(R.id.input_text))
        // A long press on delete clears the whole input, not one digit.
        edit.findViewById<View>(R.id.func_delete).performLongClick()
        edit.press(R.id.num_3, R.id.num_0, R.id.func_confirm)
        // The new 30 is stored as 3000, and the balance follows it: it moves from -1200 to -3000
        // against before.
        waitFor { long("SELECT money FROM Record") == 3000L }
        assertEquals(before - 3000, money(asset))

        rowDetail(recordsPage(home), R.id.record_money, R.id.button_positive)
        // Marking the record for reimbursement turns it into a Reimburse row; the balance stays at
        // -3000.
        startAdd(shadowOf(home).nextStartedActivity).press(R.id.reimburse_container, R.id.func_confirm)
        waitFor { records() == 0L && reimburses() == 1L }
        assertEquals(before - 3000, money(asset))

        val lists = Robolectric.buildActivity(ReimburseActivity::class.java).setup().get()
        // In the reimbursement list the positive button opens the entry for editing.
        rowDetail(lists.window.decorView, R.id.check, R.id.button_positive)
        val back = startAdd(shadowOf(lists).nextStartedActivity)
        // The stored 3000 is shown as 30.
        assertEquals("30", back.text(R.id.input_text))
        // Unmarking it turns it back into a record, with the balance unchanged.
        back.press(R.id.reimburse_container, R.id.func_confirm)
        waitFor { records() == 1L && reimburses() == 0L }
        assertEquals(before - 3000, money(asset))
    }

    @Test
    fun reimbursementSettledInItsListCreditsTheAssetAndUndoAndDeleteTakeItBack() {
        val add = startAdd()
        val asset = add.viewModel.selectedAsset.value!!.id!!
        val before = money(asset)
        // The reimbursement of 50, stored as 5000, is taken from the asset at once.
        add.press(R.id.reimburse_container, R.id.num_5, R.id.num_0, R.id.func_confirm)
        waitFor { reimburses() == 1L }
        assertEquals(before - 5000, money(asset))

        val lists = Robolectric.buildActivity(ReimburseActivity::class.java).setup().get()
        waitFor { find(lists.window.decorView, R.id.check).isNotEmpty() }
        // Tapping the check asks how much was paid back. Entering 20 credits 2000, so the balance
        // goes from -5000 to -3000 against before.
        find(lists.window.decorView, R.id.check)[0].performClick()
        (ShadowDialog.getLatestDialog() as InputDialog).inputView.setText("20")
        dialogButton(R.id.button_positive)
        waitFor { long("SELECT reimburse_state FROM Reimburse") != 0L }
        assertEquals(before - 3000, money(asset))

        waitFor { find(lists.window.decorView, R.id.check).isNotEmpty() }
        // Tapping the check again and confirming undoes the settlement and takes the 2000 back.
        find(lists.window.decorView, R.id.check)[0].performClick()
        dialogButton(R.id.button_positive)
        waitFor { long("SELECT reimburse_state FROM Reimburse") == 0L }
        assertEquals(before - 5000, money(asset))

        // The negative button deletes the reimbursement; after confirmation its 5000 returns to
        // the asset.
        rowDetail(lists.window.decorView, R.id.check, R.id.button_negative)
        dialogButton(R.id.button_positive)
        waitFor { reimburses() == 0L }
        assertEquals(before, money(asset))
    }
}
