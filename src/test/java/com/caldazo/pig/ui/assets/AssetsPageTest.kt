/*
 * Drives the real HomeActivity under Robolectric and turns its pager to the assets tab. It then
 * checks the AssetsFragment's adapter items, the banner's totals, the rows written to the shared
 * AppDatabase and the screens the page starts. The database singleton persists across tests, so
 * seeded() resets it before each one, and waitFor polls for work that lands asynchronously. Tests
 * reach the screen's own view models through the activity's store, change balances or settings
 * there, then look for the effect in views and in raw SQL counts. Screens the page opens are built
 * from the intent the home activity last started.
 */
package com.caldazo.pig.ui.assets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.assets.state.AssetsPageViewModel
import app.util2.SpHelper
import com.caldazo.pig.R
import com.caldazo.pig.ui.statistics.layOut
import com.caldazo.pig.ui.statistics.waitFor
import com.caldazo.pig.database.AppDatabase
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.ui.home.HomeActivity
import com.caldazo.pig.ui.home.HomePagerAdapter
import com.caldazo.pig.ui.record.RecordAddActivity
import d1.MoneyFormatter
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The home screen's assets page (third tab) and its banner card, as HomeActivity joins them.
 */
@RunWith(RobolectricTestRunner::class)
class AssetsPageTest {

    /**
     * openAssetsPage sets both fields, and every test calls it first.
     */
    private lateinit var home: HomeActivity
    private lateinit var page: AssetsFragment

    /** The database outlives each test's application: start every test from the seeded assets alone. */
    @Before
    fun seeded() {
        // Waits until the seeded assets exist (more than one row), so the reset below works on
        // them.
        waitFor { count("SELECT COUNT(*) FROM Assets") > 1 }
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        // Every asset goes back to a zero balance and state 0. State 1 marks a deleted asset, so
        // an asset deleted by an earlier test shows again.
        db.execSQL("UPDATE Assets SET money = 0, state = 0")
        db.execSQL("DELETE FROM Record")
        db.execSQL("DELETE FROM AssetsModifyRecord")
        db.execSQL("DELETE FROM AssetsSummaryRecord")
        db.execSQL("DELETE FROM AssetsTransferRecord")
        // Removes the extra asset that firstLoadStoresYesterdaysTotalsOncePerDay adds, so the grid
        // starts with two assets.
        db.execSQL("DELETE FROM Assets WHERE name = ?", arrayOf("third"))
    }

    @After
    fun tearDown() {
        // Clears any RxJava hooks set during the test, so they do not reach the next one.
        RxJavaPlugins.reset()
    }

    private fun openAssetsPage(): ActivityController<HomeActivity> {
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        // The tab is chosen by the ASSETS entry's ordinal. The looper is then idled so the page's
        // fragment is attached before it is looked up.
        home.findViewById<ViewPager>(R.id.view_pager).currentItem = HomePagerAdapter.HomeTabs.ASSETS.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one AssetsFragment is attached.
        page = home.supportFragmentManager.fragments.filterIsInstance<AssetsFragment>().single()
        waitFor { gridAssets().size == 2 }
        return controller
    }

    /** Lays the home screen out at a phone's size, so the list binds its rows. */
    private fun layOut() = layOut(home.window.decorView, 480, 1600)

    /**
     * Adapter position = index of the first 1201 item + n + headerCount, so n counts within the
     * asset rows. The holder is null until the list has laid that row out, which is why layOut()
     * comes first.
     */
    private fun assetRow(n: Int) =
        page.recyclerView.findViewHolderForAdapterPosition(page.adapter.items.indexOfFirst { it.type == 1201 } + n + page.adapter.headerCount)!!

    /**
     * Items of type 1201 carry an Assets as their data.
     */
    private fun gridAssets(): List<Assets> = page.adapter.items.filter { it.type == 1201 }.map { it.data as Assets }

    /**
     * Built on the activity's own store and factory, so it returns the view model instance the
     * screen is using.
     */
    private fun <T : androidx.lifecycle.ViewModel> viewModel(cls: Class<T>): T = ViewModelProvider(home, home.store).get(cls)

    /**
     * Walks depth first, so texts come in view order; views that are neither text views nor groups
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Moves the cursor to its first row and reads column 0, so the query must return a row; use
     * closes the cursor.
     */
    private fun count(sql: String, vararg args: Any): Int =
        AppDatabase.getInstance().openHelper.readableDatabase.query(sql, args).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun thirdPageListsTheSeededAssets() {
        openAssetsPage()
        val names = listOf(home.getString(R.string.home_assets_default), home.getString(R.string.home_assets_credit))
        assertEquals(names.toSet(), gridAssets().map { it.name }.toSet())
        // A rank row per asset; the pie row shows by default only in the pro package.
        assertEquals(2, page.adapter.items.count { it.type == 1206 })
        assertEquals(0, page.adapter.items.count { it.type == 1204 })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.banner_assets_mask).visibility)

        layOut()
        val shown = texts(page.recyclerView)
        // Each seeded name must appear at least twice among the shown texts.
        for (name in names) assertTrue("$name in $shown", shown.count { it == name } >= 2)
    }

    @Test
    fun bannerTotalsFollowAnAssetsBalance() {
        openAssetsPage()
        val (cash, card) = gridAssets()
        val assetsViewModel = viewModel(AssetsViewModel::class.java)
        val before = cash.money
        cash.money = BigDecimal(12345)
        // updateAssetsMoney takes the old balance first, then the asset holding the new one.
        assetsViewModel.updateAssetsMoney(before, cash)
        card.money = BigDecimal(-5000)
        assetsViewModel.updateAssetsMoney(BigDecimal.ZERO, card)

        val net = home.findViewById<TextView>(R.id.net_value)
        // Net is the sum of the balances: 12345 + (−5000) = 7345. The assets total shows the
        // positive balance and the liability total shows the negative one.
        waitFor { net.text == MoneyFormatter.formatCurrency(BigDecimal(7345)) }
        assertEquals(MoneyFormatter.formatCurrency(BigDecimal(12345)), home.findViewById<TextView>(R.id.assets_value).text)
        assertEquals(MoneyFormatter.formatCurrency(BigDecimal(-5000)), home.findViewById<TextView>(R.id.liability_value).text)
        // The balance change is kept as a modify record of the asset.
        waitFor { count("SELECT COUNT(*) FROM AssetsModifyRecord WHERE assets_id = ?", cash.id!!) == 1 }
    }

    @Test
    fun firstLoadStoresYesterdaysTotalsOncePerDay() {
        openAssetsPage()
        // One overall row (id -1) and one per asset.
        waitFor { count("SELECT COUNT(*) FROM AssetsSummaryRecord") == 3 }
        assertEquals(1, count("SELECT COUNT(*) FROM AssetsSummaryRecord WHERE assets_id=-1"))
        // The time of the store is kept in preferences, and the next assertion expects a second
        // start on the same day to skip.
        assertNotEquals(0L, SpHelper.getLong("key_assets_summary_last_time", 0L))

        // The same day, another start writes nothing more.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // A fixed pause and an idle give a second start time to write anything; the count must
        // still be 3.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, count("SELECT COUNT(*) FROM AssetsSummaryRecord"))

        // A first run that finds other than the two seeded assets stores its totals too.
        val assetsViewModel = viewModel(AssetsViewModel::class.java)
        assetsViewModel.insertAssets(Assets("third", "assets_other", 0, "", BigDecimal.ZERO, BigDecimal.ZERO))
        waitFor { gridAssets().size == 3 }
        // Resetting the stored time and clearing the table make the next store behave as a first
        // run.
        SpHelper.putLong("key_assets_summary_last_time", 0L)
        AppDatabase.getInstance().openHelper.writableDatabase.execSQL("DELETE FROM AssetsSummaryRecord")
        val third = gridAssets().first { it.name == "third" }
        third.money = BigDecimal(100)
        assetsViewModel.updateAssetsMoney(BigDecimal.ZERO, third)
        // After the balance change, the test expects a fresh store of 1 overall row + 3 asset rows
        // = 4.
        waitFor { count("SELECT COUNT(*) FROM AssetsSummaryRecord") == 4 }
    }

    @Test
    fun curveTypeButtonSavesThePeriodOnlyWhileTheSummaryShows() {
        openAssetsPage()
        val mask = home.findViewById<View>(R.id.curve_type_mask)
        val pageViewModel = viewModel(AssetsPageViewModel::class.java)

        // With the summary hidden, the click must not open the picker.
        pageViewModel.summaryVisible = false
        mask.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(home.supportFragmentManager.findFragmentByTag("date_picker"))

        pageViewModel.summaryVisible = true
        mask.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = home.supportFragmentManager.findFragmentByTag("date_picker") as CurveStyleDialog
        dialog.requireView().findViewById<View>(R.id.quarter_container).performClick()
        dialog.requireView().findViewById<View>(R.id.button_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The picked period lands both in the view model and in preferences, and the dialog is
        // dismissed.
        assertEquals("assets_summary_quarter", viewModel(AssetsViewModel::class.java).summaryStyle.value)
        assertEquals("assets_summary_quarter", SpHelper.getString("key_assets_summary_style", ""))
        assertNull(home.supportFragmentManager.findFragmentByTag("date_picker"))
    }

    @Test
    fun curveStyleDialogComesBackWhenTheScreenIsRecreated() {
        val controller = openAssetsPage()
        viewModel(AssetsPageViewModel::class.java).summaryVisible = true
        home.findViewById<View>(R.id.curve_type_mask).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The recreated activity's fragment manager must bring the dialog back under its tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("date_picker") is CurveStyleDialog)
    }

    @Test
    fun floatMenuOpensTheAddAndTransferScreens() {
        openAssetsPage()
        for ((id, screen) in listOf(R.id.assets_add to AssetsAddActivity::class.java, R.id.assets_transfer to AssetsTransferActivity::class.java)) {
            home.findViewById<View>(id).performClick()
            // nextStartedActivity hands out each started intent in turn, so each click is checked
            // against its own intent.
            val started = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Registered in the manifest, so the system can start it.
            assertNotNull(home.packageManager.resolveActivity(started, 0))
        }
    }

    @Test
    fun transferScreensConfirmKeyMovesMoneyBetweenTwoAssets() {
        openAssetsPage()
        val (cash, card) = gridAssets()
        home.findViewById<View>(R.id.assets_transfer).performClick()
        // The transfer screen is built from the intent the click started.
        val screen = Robolectric.buildActivity(AssetsTransferActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Each side opens the asset picker; its n-th row picks the n-th asset.
        for ((side, n) in listOf(R.id.asset_from_container to 0, R.id.asset_to_container to 1)) {
            screen.findViewById<View>(side).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val rows = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.assets_container)
            waitFor { rows.childCount == 2 }
            // Row 0 picks cash as the source and row 1 picks card as the target.
            rows.getChildAt(n).performClick()
        }
        // Keys 5 and 0 enter 50, which is stored as 5000: cash goes from 0 to −5000 and card from
        // 0 to 5000.
        for (key in listOf(R.id.num_5, R.id.num_0)) screen.findViewById<View>(key).performClick()
        screen.findViewById<View>(R.id.func_confirm).performClick()

        // The transfer row must link cash as the source and card as the target.
        waitFor { count("SELECT COUNT(*) FROM AssetsTransferRecord WHERE assets_id_form = ? AND assets_id_to = ?", cash.id!!, card.id!!) == 1 }
        // The source account is written first, the target after it.
        waitFor { count("SELECT COUNT(*) FROM Assets WHERE id = ? AND money = 5000", card.id!!) == 1 }
        assertEquals(1, count("SELECT COUNT(*) FROM Assets WHERE id = ? AND money = -5000", cash.id!!))
    }

    @Test
    fun assetRowOpensItsDetailPages() {
        openAssetsPage()
        layOut()
        val first = gridAssets()[0]
        // Row 0 is the first asset in the grid, so every detail page must carry that asset.
        assetRow(0).itemView.findViewById<View>(R.id.assets_container).performClick()
        val detail = Robolectric.buildActivity(AssetsDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = detail.supportFragmentManager.fragments.filterIsInstance<AssetsBaseFragment>()
        assertTrue(pages.isNotEmpty())
        for (p in pages) assertEquals(first.id, p.assets.id)
    }

    @Test
    fun accountDeletedOnItsDetailPageLeavesTheHomeScreenRunning() {
        val homeController = openAssetsPage()
        layOut()
        val (cash, card) = gridAssets()
        // As on a phone: the home screen pauses, the detail page comes up, the home screen stops.
        assetRow(1).itemView.findViewById<View>(R.id.assets_container).performClick()
        homeController.pause()
        val detailController = Robolectric.buildActivity(AssetsDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        homeController.stop()
        detailController.get().findViewById<View>(R.id.delete).performClick()
        // Confirming the dialog marks card with state 1 and finishes the detail page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        waitFor { count("SELECT COUNT(*) FROM Assets WHERE id = ? AND state = 1", card.id!!) == 1 }
        assertTrue(detailController.get().isFinishing)
        // The lifecycle steps then follow a finishing activity: the detail page pauses, home comes
        // back, and the detail page stops and is destroyed.
        detailController.pause()
        homeController.restart().start().resume()
        detailController.stop().destroy()
        // The grid must drop card and keep only cash.
        waitFor { gridAssets().map { it.id } == listOf(cash.id) }

        // A new entry on the remaining account shows in its card's balance.
        val add = Robolectric.buildActivity(RecordAddActivity::class.java).setup().get()
        // The keys are pressed only once the selected asset and the type list have loaded.
        waitFor { add.viewModel.selectedAsset.value != null && add.viewModel.secondaryTypes.value != null }
        // Pressing 1, 2 and confirm saves an entry of 12, stored as 1200 and charged to cash: 0 →
        // −1200.
        for (key in listOf(R.id.num_1, R.id.num_2, R.id.func_confirm)) add.findViewById<View>(key).performClick()
        waitFor { count("SELECT COUNT(*) FROM Assets WHERE id = ? AND money = -1200", cash.id!!) == 1 }
        // The list is laid out again on each poll, so the row is rebound with the new balance.
        waitFor { layOut(); MoneyFormatter.formatCurrency(BigDecimal(-1200)) in texts(assetRow(0).itemView) }
    }
}
