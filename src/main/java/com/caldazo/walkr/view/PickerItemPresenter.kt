/*
 * Binds one picker cell: it shows the cell when the item carries an Int position, sizes it to the
 * picker's item width, and reports select and unselect changes to the picker adapter. On bind it
 * registers a listener with the picker and sets the starting selected state. Unbind removes that
 * listener. The selected flag makes each change reach the adapter once per transition.
 */
package com.caldazo.walkr.view

import android.view.View
import model.ListItem
import card.BaseCard
import picker.PickerAdapter
import picker.PickerListener

internal class PickerItemPresenter(val pickerAdapter: PickerAdapter) : BaseCard() {
    private var position = 0
    private var selected = false
    private var picker: HNumberPickerView? = null
    private val listener: PickerListener = object : PickerListener {
        override fun onSelect(pickerPosition: Int) {
            // onItemSelect fires only when this cell's position becomes selected, and
            // onItemUnselect only when it stops being selected. Repeated reports of the same state
            // are ignored.
            if (pickerPosition == position && !selected) {
                pickerAdapter.onItemSelect(position, view)
                selected = true
            } else if (pickerPosition != position && selected) {
                pickerAdapter.onItemUnselect(position, view)
                selected = false
            }
        }

        override fun onItemWidth(width: Int) {
            val layout = view.layoutParams
            layout.width = width
            view.layoutParams = layout
        }
    }

    override fun bind(data: ListItem) {
        if (data.data != null) {
            position = data.data as Int
            view.visibility = View.VISIBLE
            pickerAdapter.bindView(position, view)
        } else {
            // Without data the cell still takes up its layout space, and position keeps the value
            // from the previous bind.
            view.visibility = View.INVISIBLE
        }
        picker = data.picker as HNumberPickerView
        val layout = view.layoutParams
        layout.width = picker!!.itemWidth
        view.layoutParams = layout
        picker?.addSelectListener(listener)
        // A select position below zero skips the initial state, leaving the selected flag
        // from an earlier bind.
        if (picker!!.selectPosition >= 0) {
            if (position == picker!!.selectPosition) {
                pickerAdapter.onItemSelect(position, view)
                selected = true
            } else {
                pickerAdapter.onItemUnselect(position, view)
                selected = false
            }
        }
    }

    override fun unbind() {
        picker?.removeSelectListener(listener)
    }
}
