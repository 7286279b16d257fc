/*
 * Routes a click to the shared holder: type 0 starts begin-time selection, any other value starts
 * end-time selection, and both pass along the same shared date reference.
 */
package app.backup

import android.view.View
import dialog.CustomDialog
import java.util.Date
import kotlin.jvm.internal.Ref

class ActionClickListener(
        private val helper: ExportSettingHolder,
        private val time: Ref.ObjectRef<Date?>,
        private val dialog: CustomDialog,
        private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> helper.onBeginTimeClick(time, dialog, v)
            else -> helper.onEndTimeClick(time, dialog, v)
        }
    }
}
