/*
 * Checks the home screen's statistics tab and the screens it opens, using ledger data written with
 * the shared helpers. Each test adds records first and then calls openPage, so the page loads
 * them. List rows are reached through row, which scrolls and waits for binding. A screen opened by
 * a click is started from the intent the home screen last sent, through next.
 */
package com.caldazo.pig.ui.statistics

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model.StatisticsFragment
import app.pig.base.BaseFragment
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.ui.home.HomeActivity
import com.caldazo.walkr.math.MathRankView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The home screen's statistics page and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class StatisticsJobsTest {
    /**
     * Looked up lazily, so the query runs inside a test, after setUp has waited for the seeded
     * types.
     */
    private val meals by lazy { type(0) }
    private val coffee by lazy { type(0, 1) }
    private val salary by lazy { type(1) }
    private lateinit var home: HomeActivity
    private lateinit var page: StatisticsFragment

    @Before fun setUp() = seeded()

    @After fun tearDown() = closeAll()

    private fun openPage() {
        home = start(HomeActivity::class.java)
        home.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // The long wait lets Room deliver the month's data to the main looper before the page is
        // read.
        idle(1500)
        page = home.supportFragmentManager.fragments.filterIsInstance<StatisticsFragment>().single()
    }

    private fun row(position: Int): View {
        page.recyclerView.scrollToPosition(position)
        idle(100)
        return page.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Always reads the home screen's next started intent, so the click that opens the screen must
     * come from home.
     */
    private fun <T : android.app.Activity> next(cls: Class<T>) = start(cls, shadowOf(home).nextStartedActivity).also { idle(1000) }

    private fun banner() = listOf(R.id.expense_value, R.id.income_value).map { home.findViewById<TextView>(it).text.toString() }

    @Test
    fun monthTotalsAndTypeRanksThenTheYearFromTheRangePicker() {
        // Day 10 of the previous month, or of February in January. This keeps the coffee record
        // inside this year but outside this month.
        val otherMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 10); add(Calendar.MONTH, if (get(Calendar.MONTH) == 0) 1 else -1) }
        add(0, meals.second, 2550, "lunch")
        add(1, salary.second, 100000, "pay")
        add(0, coffee.second, 1000, "beans", otherMonth.time)
        openPage()

        // Amounts go in as fen: 2550 shows as 25.5 and 100000 as 1000.
        assertEquals(listOf("25.5", "1000"), banner())
        val rank = { texts(row(1).findViewById<MathRankView>(R.id.rank_view)) }
        assertEquals(listOf(meals.first, "100.00%", "25.5"), rank())

        row(0) // the range picker opens only near the top
        home.findViewById<View>(R.id.type_option_mask).performClick()
        idle()
        // The picker is the dialog fragment tagged date_picker. Choosing its year tab and
        // confirming widens the range to the whole year.
        val picker = (home.supportFragmentManager.findFragmentByTag("date_picker") as DialogFragment).dialog!!
        picker.findViewById<View>(R.id.year_container).performClick()
        picker.findViewById<View>(R.id.button_positive).performClick()
        waitFor { banner()[0] == "35.5" }
        // Over the year, meals hold 25.5 of 35.5, which is 71.83%, and coffee holds 10 of 35.5,
        // which is 28.17%, so meals rank first.
        assertEquals(listOf(meals.first, "71.83%", "25.5", coffee.first, "28.17%", "10"), rank().take(6))
    }

    @Test
    fun histCardOpensTheDaysOfTheMonthWithAnIncomeToggle() {
        add(0, meals.second, 2550, "lunch")
        add(1, salary.second, 100000, "pay")
        openPage()
        row(4).findViewById<View>(R.id.icon_more).performClick()
        val list = next(StatisticsHistActivity::class.java).findViewById<RecyclerView>(R.id.bottom_dialog_content)
        // Today's day of month picks the row: on the 1st it sits at position 2, behind positions 0
        // and 1.
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        // Position 1 holds the toggle; its income switch is turned on before the day rows are
        // read.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.income_container).performClick()
        // after the toggle row, one row a day
        list.scrollToPosition(day + 1)
        idle()
        // The row's second shown text is the day's income: 1000, from the salary record.
        assertEquals("1000", texts(list.findViewHolderForAdapterPosition(day + 1)!!.itemView)[1])
    }

    @Test
    fun allTypesThenASubtypeKeepItsPieAboveItsRecords() {
        // Two subtypes of the meals type are inserted with parent_id set to its id. closeAll
        // deletes them again after the test.
        for (name in listOf("Snack", "Dinner")) exec("INSERT INTO RecordType (name, img_name, type, ranking, state, parent_id) VALUES (?, 'type_eat_hamburger', 0, 0, 0, ?)", name, meals.second)
        val sub = { name: String -> query("SELECT id FROM RecordType WHERE name = ?", name)[0].toInt() }
        add(0, sub("Snack"), 500, "a")
        add(0, sub("Dinner"), 1500, "b")
        add(0, coffee.second, 300, "c")
        openPage()
        row(1).findViewById<View>(R.id.icon_more).performClick()
        val all = next(AllTypeActivity::class.java).supportFragmentManager.fragments[0] as BaseFragment
        // The expected values are the adapter's item type codes, one per item, in list order.
        assertEquals(listOf(1103, 1104, 666007, 1104), (0 until all.adapter.dataSize).map { all.adapter.getItem(it)!!.type })

        row(1).findViewById<MathRankView>(R.id.rank_view).getChildAt(0).performClick()
        val detail = next(SubtypeActivity::class.java).supportFragmentManager.fragments[0] as BaseFragment
        // A record added while the subtype screen is open must reach its list without the screen
        // being reopened.
        add(0, sub("Dinner"), 700, "later")
        idle(1500)
        val items = (0 until detail.adapter.dataSize).map { detail.adapter.getItem(it)!! }
        assertEquals(listOf(1103, 1104, 666007, 1104, 666006, 1005, 1006, 1006, 1006, 666006), items.map { it.type })
        // Only the meals subtypes' records appear, in reverse order of adding; the coffee record c
        // is absent.
        assertEquals(listOf("later", "b", "a"), items.mapNotNull { (it.data as? RecordBean)?.remark })
    }

    @Test
    fun searchFindsARecordByItsRemark() {
        add(0, meals.second, 2550, "birthday cake")
        add(0, meals.second, 990, "bread")
        openPage()
        page.root.findViewById<View>(R.id.float_container).performClick()
        val search = next(SearchActivity::class.java).supportFragmentManager.fragments[0] as BaseFragment
        val box = search.root.findViewById<EditText>(R.id.search_content)
        box.setText("cake")
        // The search is set off by firing the IME search action on the box by hand.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { search.adapter.dataSize > 0 }
        val found = (0 until search.adapter.dataSize).mapNotNull { search.adapter.getItem(it)!!.data as? RecordBean }
        assertEquals(listOf("birthday cake"), found.map { it.remark })
    }
}
