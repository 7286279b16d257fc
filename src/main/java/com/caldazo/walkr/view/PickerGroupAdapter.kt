/*
 * Builds each row of the picker list as a GroupPresenter around a view made by the picker adapter,
 * holding one PickerItemPresenter card that shares that adapter.
 */
package com.caldazo.walkr.view

import android.view.ViewGroup
import presenter.GroupPresenter
import picker.PickerAdapter

internal class PickerGroupAdapter(private val pickerAdapter: PickerAdapter) : WRecyclerView.RecyclerAdapter() {

    override fun createBinder(parent: ViewGroup, viewType: Int): GroupPresenter {
        return GroupPresenter(pickerAdapter.createView(parent)).apply { addCard(PickerItemPresenter(pickerAdapter)) }
    }
}
