package com.caldazo.walkr

import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.caldazo.walkr.view.WRecyclerView
import model.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import presenter.GroupPresenter

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class RecyclerAdapterPositionsTest {
    private val header = ListItem(666006)
    private val footer = ListItem(666008)
    private val rows = listOf(ListItem(1000, "a"), ListItem(1000, "b"), ListItem(1000, "c"))
    private var changes = 0

    private val adapter = object : WRecyclerView.RecyclerAdapter() {
        override fun createBinder(parent: ViewGroup, viewType: Int): GroupPresenter =
            throw UnsupportedOperationException()
    }.apply {
        setChangeListener(object : WRecyclerView.DataChangeListener {
            override fun onDataChanged() {
                changes++
            }
        })
        setHeader(header)
        replaceItems(rows)
        setFooter(footer)
    }

    @Test
    fun headerItemsAndFooterTakeTheirPositionsInOrder() {
        assertEquals(5, adapter.itemCount)
        assertSame(header, adapter.getItemForPosition(0))
        assertSame(rows[0], adapter.getItemForPosition(1))
        assertSame(rows[2], adapter.getItemForPosition(3))
        assertSame(footer, adapter.getItemForPosition(4))
        assertNull(adapter.getItemForPosition(5))
        assertTrue(adapter.isHeaderPosition(0))
        assertFalse(adapter.isHeaderPosition(1))
        assertTrue(adapter.isFooterPosition(4))
        assertFalse(adapter.isFooterPosition(3))
        assertEquals(666006, adapter.getItemViewType(0))
        assertEquals(1000, adapter.getItemViewType(2))
    }

    @Test
    fun insertingShiftsTheFooterAndTellsTheListener() {
        val before = changes
        val added = ListItem(1001, "x")
        adapter.insertItem(3, added)

        assertEquals(6, adapter.itemCount)
        assertSame(added, adapter.getItemForPosition(4))
        assertSame(footer, adapter.getItemForPosition(5))
        assertEquals(before + 1, changes)
    }

    @Test
    fun removingPastTheEndChangesNothing() {
        assertFalse(adapter.removeItems(2, 2))
        assertEquals(3, adapter.dataCount)

        assertTrue(adapter.removeItems(0, 2))
        assertSame(rows[2], adapter.getItem(0))
        assertSame(footer, adapter.getItemForPosition(2))
    }
}
