/*
 * Provides one Runnable for several deferred UI jobs: each constructor overload stores its
 * argument with a type code, and run casts it back to dismiss a dialog, start observing export
 * data, re-lay out a chart, apply a number picker's pending scroll or refresh every home screen
 * widget.
 */
package com.caldazo.pig.ui.record

import android.app.Dialog
import android.content.Context
import app.backup.ExportSettingHolder
import com.caldazo.walkr.math.MathHistView
import com.caldazo.walkr.view.HNumberPickerView
import dialog.CustomDialog
import app.widget.WidgetUpdater

class RecordRunnable : Runnable {
    /**
     * The codes do not follow declaration order; because Kotlin resolves overloads by static type,
     * an AssetsChooseDialog reference (a CustomDialog subclass) selects type 0 rather than type 5.
     */
    private val type: Int
    private var arg: Any? = null

    constructor(arg: AssetsChooseDialog) {
        type = 0
        this.arg = arg
    }

    constructor(arg: Dialog) {
        type = 1
        this.arg = arg
    }

    // Refreshes all home screen widgets
    constructor(arg: Context) {
        type = 3
        this.arg = arg
    }

    constructor(arg: MathHistView) {
        type = 4
        this.arg = arg
    }

    constructor(arg: HNumberPickerView) {
        type = 6
        this.arg = arg
    }

    constructor(arg: CustomDialog) {
        type = 5
        this.arg = arg
    }

    constructor(arg: ExportSettingHolder) {
        type = 2
        this.arg = arg
    }

    override fun run() {
        when (type) {
            0 -> {
                (arg as AssetsChooseDialog).dismiss()
            }
            1 -> {
                (arg as Dialog).dismiss()
            }
            2 -> {
                (arg as ExportSettingHolder).observeData()
            }
            5 -> {
                (arg as CustomDialog).dismiss()
            }
            4 -> {
                (arg as MathHistView).relayout()
            }
            3 -> {
                val context = arg as Context
                // The five widgets are refreshed one after another on whichever thread runs this
                // runnable.
                WidgetUpdater.updateFastWidget(context)
                WidgetUpdater.updateTodayWidget(context)
                WidgetUpdater.updateRecordWidget(context)
                WidgetUpdater.updateBudgetWidget(context)
                WidgetUpdater.updatePieWidget(context)
            }
            else -> {
                (arg as HNumberPickerView).applyPendingScroll()
            }
        }
    }
}
