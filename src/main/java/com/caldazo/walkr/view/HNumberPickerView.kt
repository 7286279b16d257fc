/*
 * Turns a horizontal RecyclerView into a snapping picker whose width is split into five slots,
 * with two placeholder items added before and after the real items. setPickerAdapter wraps a
 * PickerAdapter in a PickerGroupAdapter and fills it with one item per entry. itemWidth comes from
 * the first layout with a positive width; scrollToItem calls made before then are stored in
 * pendingPosition and replayed afterwards. When a scroll settles, the listener rounds to the
 * nearest item, snaps to it, records selectPosition and notifies every PickerListener.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.ListItem
import picker.PickerAdapter
import picker.PickerListener

class HNumberPickerView : WRecyclerView {
    private lateinit var pickerAdapter: PickerAdapter
    private lateinit var adapter: PickerGroupAdapter
    /**
     * 0 means not measured yet; scrollToItem defers while it is 0 and onLayout recomputes it.
     */
    var itemWidth = 0
    /**
     * Placeholders per side; the width is split into visibleCount * 2 + 1 slots.
     */
    private val visibleCount = 2
    private val listeners = arrayListOf<PickerListener>()
    /**
     * -1 means no deferred scroll is waiting.
     */
    private var pendingPosition: Int = -1
    var selectPosition = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setPickerAdapter(pickerAdapter: PickerAdapter) {
        this.pickerAdapter = pickerAdapter
        adapter = PickerGroupAdapter(pickerAdapter)
        // Header and footer items carry null, while each real item carries its index i.
        val headerItems = arrayListOf<ListItem>()
        val footerItems = arrayListOf<ListItem>()
        for (i in 0 until visibleCount) {
            headerItems.add(ListItem(666000, null, this))
            footerItems.add(ListItem(666000, null, this))
        }
        adapter.headers.clear()
        adapter.headers.addAll(headerItems)
        adapter.notifyDataSetChanged()
        adapter.footers.clear()
        adapter.footers.addAll(footerItems)
        adapter.notifyDataSetChanged()
        val items = arrayListOf<ListItem>()
        val count = pickerAdapter.getCount()
        for (i in 0 until count) {
            items.add(ListItem(666000, i, this))
        }
        // The layout manager is set before the adapter and items are attached.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setAdapter(adapter)
        adapter.setItems(items)
        addOnScrollListener(scrollListener)
    }

    fun addSelectListener(l: PickerListener) {
        listeners.add(l)
    }

    fun removeSelectListener(l: PickerListener) {
        listeners.remove(l)
    }

    fun scrollToItem(pos: Int) {
        // Without a measured width the position is only stored for applyPendingScroll, and
        // listeners hear of it only when the scroll actually runs.
        if (itemWidth > 0) {
            val manager = layoutManager as LinearLayoutManager
            manager.scrollToPositionWithOffset(pos, 0)
            selectPosition = pos

            for (listener in listeners) {
                listener.onSelect(pos)
            }

            pendingPosition = -1
        } else {
            pendingPosition = pos
        }
    }

    fun reloadItems() {
        // Clearing itemWidth makes the next layout measure again and replay any pending scroll;
        // the placeholders stay as they were.
        itemWidth = 0
        val items = arrayListOf<ListItem>()
        val count = pickerAdapter.getCount()
        for (i in 0 until count) {
            items.add(ListItem(666000, i, this))
        }
        adapter.setItems(items)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs once per reset: for a width of 1000, itemWidth is 1000 / 5 = 200. The pending
        // scroll is posted so it runs after this layout pass.
        if (width > 0 && itemWidth == 0) {
            itemWidth = width / (visibleCount * 2 + 1)
            for (listener in listeners) {
                listener.onItemWidth(itemWidth)
            }
            post { applyPendingScroll() }
        }
    }

    /**
     * Replays a scrollToItem that came before the first layout. Every pending position,
     * including 0, is replayed.
     */
    fun applyPendingScroll() {
        if (pendingPosition >= 0) {
            scrollToItem(pendingPosition)
        }
    }

    private val scrollListener = ScrollSnapListener()

    private inner class ScrollSnapListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // offset is the scrolled distance, counting every item as wide as the first visible
            // one; quotient and remainder by itemWidth round it to a position. With itemWidth 200,
            // first visible position 3 and left -130, offset is 730, the remainder is 130 and the
            // quotient 3, and 260 / 200 adds 1, giving 4.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = layoutManager as LinearLayoutManager
                val movePosition = manager.findFirstVisibleItemPosition()
                val itemView = manager.findViewByPosition(movePosition)!!
                val offset = itemView.width * movePosition - itemView.left
                val relOffset = offset % itemWidth
                val absOffset = offset / itemWidth
                val nextPosition = absOffset + (relOffset * 2) / itemWidth // 四舍五入
                // A zero remainder means the items are already aligned, so no extra scroll is
                // issued.
                if (relOffset != 0) {
                    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(nextPosition, 0)
                }
                // Listeners are notified on every settle, even when the position is unchanged.
                selectPosition = nextPosition

                for (listener in listeners) {
                    listener.onSelect(nextPosition)
                }
            }
        }
    }
}
