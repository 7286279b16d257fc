/*
 * Turns a vertical RecyclerView into a wheel picker whose rows come from a PickerAdapter. Radius
 * blank rows are added before and after the data. Row height is either passed to setPickerAdapter
 * or derived in onLayout from the view height. Selection requests that arrive before the height is
 * known are held and replayed after layout. When a scroll settles, the list snaps to the nearest
 * row and every registered PickerSelectListener receives the resulting index.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.ListItem
import picker.PickerAdapter
import picker.PickerSelectListener

class NumberPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : WRecyclerView(context, attrs, defStyle) {

    /**
     * Row height in pixels; zero means it is not yet known, which defers setSelectedPosition and
     * lets onLayout compute the height.
     */
    var itemSize = 0

    private var pickerAdapter: PickerAdapter? = null
    private var visibleRadius = 2  // 前后可见item数量
    private lateinit var recyclerAdapter: PickerListAdapter
    private var selectListeners = arrayListOf<PickerSelectListener>()
    /**
     * A value of -1 means no selection is waiting for the row height.
     */
    private var pendingPosition: Int = -1

    /**
     * The last index reported to listeners, taken as the adapter position scrolled flush to the
     * top.
     */
    var selectPosition: Int = -1

    fun setPickerAdapter(pickerAdapter: PickerAdapter, radius: Int, size: Int) {
        visibleRadius = radius
        itemSize = size
        this.pickerAdapter = pickerAdapter
        recyclerAdapter = PickerListAdapter(pickerAdapter)

        val prevList = arrayListOf<ListItem>()
        val nextList = arrayListOf<ListItem>()
        // One padding row is added per radius step on each side, carrying a null payload instead
        // of a data index.
        for (i in 0 until radius) {
            prevList.add(ListItem(666000, null, this))
            nextList.add(ListItem(666000, null, this))
        }
        recyclerAdapter.headerItems.clear()
        recyclerAdapter.headerItems.addAll(prevList)
        recyclerAdapter.notifyChanged()
        recyclerAdapter.footerItems.clear()
        recyclerAdapter.footerItems.addAll(nextList)
        recyclerAdapter.notifyChanged()

        val data = arrayListOf<ListItem>()
        // Each data row carries its index i, one for each item counted by the PickerAdapter; a
        // zero count leaves only the padding rows.
        for (i in 0 until pickerAdapter.getCount()) {
            data.add(ListItem(666000, i, this))
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = recyclerAdapter
        recyclerAdapter.setData(data)
        addOnScrollListener(scrollListener)
    }

    fun addSelectListener(selectListener: PickerSelectListener) {
        selectListeners.add(selectListener)
    }

    fun removeSelectListener(selectListener: PickerSelectListener) {
        selectListeners.remove(selectListener)
    }

    fun setSelectedPosition(position: Int) {
        // With no row height yet, the position is only stored, and onLayout replays it after
        // measuring.
        if (itemSize > 0) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            selectPosition = position
            selectListeners.forEach {
                it.onItemSelected(position)
            }
            pendingPosition = -1
        } else {
            pendingPosition = position
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // This block runs only while itemSize is zero. For example, a height of 500 with radius 2
        // gives 500 / 5 = 100 per row.
        if (width > 0 && itemSize == 0) {
            itemSize = height / (visibleRadius * 2 + 1)
            selectListeners.forEach {
                it.onItemSizeMeasured(itemSize)
            }
            // 尺寸确定后再应用之前挂起的选中位置
            post {
                // post defers the replay until after the current layout pass, so the scroll is
                // issued against a laid-out list.
                if (pendingPosition >= 0) {
                    setSelectedPosition(pendingPosition)
                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = layoutManager as LinearLayoutManager
                val first = manager.findFirstVisibleItemPosition()
                val firstVisible = manager.findViewByPosition(first)!!
                // Total scroll distance, taking every row to have the first row's height: first
                // position 3, height 100 and top -40 give 340.
                val bottom = firstVisible.height * first - firstVisible.top
                // 对每个 item 滑动超过一半来判断其实和 TOP 重叠
                val mod = bottom % itemSize
                // Rounds to the nearest row: mod 40 gives 80 / 100 = 0 and stays on row 3, while
                // mod 60 gives 120 / 100 = 1 and moves to row 4; exactly half rounds up.
                val addition = mod * 2 / itemSize
                val scrollTo = bottom / itemSize + addition
                // An already aligned list is not scrolled again, but listeners are still notified
                // every time scrolling goes idle.
                if (mod != 0) {
                    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollTo, 0)
                }
                selectPosition = scrollTo
                selectListeners.forEach {
                    it.onItemSelected(scrollTo)
                }
            }
        }
    }
}
