/*
 * Exercises the type manager on real types. It covers adding a type through the editor, deleting
 * one, refusing to delete the last of a kind, and reaching the manager from the record screen.
 * open picks a manager tab and keeps that tab's fragment; types and names read the tab adapter's
 * data. pressDelete goes from a row's click to the delete choice of its dialog.
 */
package com.caldazo.pig.ui.type

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.RecordAddActivity
import com.caldazo.pig.ui.record.RecordTypeFragment
import com.caldazo.pig.ui.statistics.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The type manager and the type editor it opens. */
@RunWith(RobolectricTestRunner::class)
class TypeJobsTest {
    private lateinit var manager: TypeManageActivity
    private lateinit var tab: TypeManagerFragment

    @Before fun setUp() = seeded()

    @After fun tearDown() = closeAll()

    private fun open(page: Int) {
        manager = start(TypeManageActivity::class.java)
        manager.findViewById<ViewPager>(R.id.view_pager).currentItem = page
        idle(1000)
        // The n-th manager fragment is taken as page n's fragment, so the fragment list must
        // follow page order.
        tab = manager.supportFragmentManager.fragments.filterIsInstance<TypeManagerFragment>()[page]
    }

    private fun types() = (0 until tab.adapter.dataSize).map { tab.adapter.getItem(it)!!.data as RecordType }
    private fun names() = types().map { it.name }

    private fun pressDelete(name: String) {
        // A type's list position is its index in the adapter's data plus one.
        val position = names().indexOf(name) + 1
        tab.recyclerView.scrollToPosition(position)
        idle(100)
        tab.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The negative button of the row's dialog is the delete action. What follows it differs
        // between the tests.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_negative).performClick()
    }

    @Test
    fun addedTypeShowsInTheManagerAndADeletedOneLeavesIt() {
        open(0)
        tab.root.findViewById<View>(R.id.float_container).performClick()
        val add = start(TypeAddActivity::class.java, shadowOf(manager).nextStartedActivity)
            .supportFragmentManager.fragments[0] as TypeAddFragment
        // The fourth icon, at position 3, is chosen, and the saved type must carry that icon's
        // imgName.
        add.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.type_icon_container).performClick()
        add.root.findViewById<EditText>(R.id.type_name).setText("Garden")
        add.root.findViewById<View>(R.id.save_container).performClick()
        waitFor { "Garden" in names() }
        assertEquals((add.adapter.getItem(3)!!.data as TypeItem).imgName, types().first { it.name == "Garden" }.imgName)

        pressDelete("Garden")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        waitFor { "Garden" !in names() }
    }

    @Test
    fun theLastTypeOfAKindIsKept() {
        val kept = type(1)
        // Hiding every other type of kind 1 with state 1 leaves kept as the only one shown, so its
        // delete is refused with a toast.
        exec("UPDATE RecordType SET state = 1 WHERE type = 1 AND id != ?", kept.second)
        try {
            open(1)
            pressDelete(kept.first)
            assertEquals(manager.getString(R.string.assets_type_delete_failed), ShadowToast.getTextOfLatestToast())
            assertEquals(listOf(kept.first), names())
        } finally {
            // The database outlives the test and closeAll does not undo state changes, so the
            // types are shown again here even when an assertion fails.
            exec("UPDATE RecordType SET state = 0 WHERE type = 1")
        }
    }

    @Test
    fun incomePlusCellOfTheAddScreenOpensTheManagerOnIncome() {
        val add = start(RecordAddActivity::class.java)
        add.findViewById<ViewPager>(R.id.view_pager).currentItem = RecordType.TYPE_INCOME
        val income = add.supportFragmentManager.fragments.filterIsInstance<RecordTypeFragment>()[RecordType.TYPE_INCOME]
        waitFor {
            // Each poll lays the window out at 1000 x 1000 and then looks for the add cell, until
            // the income fragment's view holds it.
            layOut(add.window.decorView, 1000, 1000)
            income.view?.findViewById<View>(R.id.record_add_container) != null
        }
        income.requireView().findViewById<View>(R.id.record_add_container).performClick()
        manager = start(TypeManageActivity::class.java, shadowOf(add).nextStartedActivity)
        // The manager opened from the income page's add cell must show page 1.
        assertEquals(1, manager.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }
}
