/*
 * Supplies the toolbar content for the add and modify record screens: the title depends only on
 * isModify, never on the tab position, and each getMenu call builds a new menu with a single close
 * icon.
 */
package com.caldazo.pig.ui.record

import android.app.Activity
import android.view.View
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeTabToolbar

class RecordTabToolbarProvider(private val isModify: Boolean) : ThemeTabToolbar.ToolbarContentProvider {
    override fun getTitle(position: Int): String {
        return if (isModify) {
            PigApp.instance.getString(R.string.record_modify_title)
        } else {
            PigApp.instance.getString(R.string.record_add_title)
        }
    }

    override fun getMenu(position: Int): ThemeTabToolbar.ToolbarMenu {
        val menu = ThemeTabToolbar.ToolbarMenu()
        menu.iconResIds.add(R.drawable.icon_close)
        // The close icon finishes the activity that holds the toolbar.
        menu.clickListeners.add(View.OnClickListener { (it.context as Activity).finish() })
        return menu
    }
}
