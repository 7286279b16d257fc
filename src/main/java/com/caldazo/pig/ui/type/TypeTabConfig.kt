/*
 * Supplies the title and menu for a tab toolbar, choosing the title from the record type given at
 * construction.
 */
package com.caldazo.pig.ui.type

import com.caldazo.pig.R
import com.caldazo.pig.PigApp
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeTabToolbar

class TypeTabConfig(private val type: Int) : ThemeTabToolbar.ToolbarContentProvider {

    /**
     * The index is ignored, and any type other than TYPE_EXPENSES gets the income title.
     */
    override fun getTitle(index: Int): String {
        return if (type == RecordType.TYPE_EXPENSES) PigApp.instance.getString(R.string.common_expenses)
        else PigApp.instance.getString(R.string.common_income)
    }

    override fun getMenu(index: Int): ThemeTabToolbar.ToolbarMenu {
        // Each call builds a new menu, with the icon and listener matched by list position.
        return ThemeTabToolbar.ToolbarMenu().apply {
            iconResIds.add(R.drawable.icon_close)
            clickListeners.add(CloseClickListener)
        }
    }

}
