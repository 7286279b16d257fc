/*
 * Keeps the launcher, list item and container from binding time, and on click passes them with the
 * clicked view to TypeManageLauncher.openTypeManage.
 */
package app.assets.view

import android.view.View
import app.ui.recordlist.TypeManageLauncher
import model.ListItem

/**
 * The "manage types" card of the entry screen's type grid.
 */
class TypeAddClickListener(
    private val launcher: TypeManageLauncher,
    private val listItem: ListItem,
    private val container: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        TypeManageLauncher.openTypeManage(launcher, listItem, container, view)
    }
}
