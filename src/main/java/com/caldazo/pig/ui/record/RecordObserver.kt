/*
 * Serves as one Observer for several unrelated screens: each constructor overload stores a type
 * code and two captured objects, and onChanged casts them back according to that code. Types 0, 3
 * and 4 pass the emitted value on to the first object. Types 1 and 2 ignore it and only redraw a
 * formatted amount taken from the captured bean.
 */
package com.caldazo.pig.ui.record

import androidx.lifecycle.Observer
import app.backup.GoogleDriveSettingGroup
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.bean.TypeSumBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.ThemeTextView
import d1.MoneyFormatter
import app.ui.overview.RankItemBinder
import app.util2.ViewQuery
import app.assets.state.AssetsPageViewModel

class RecordObserver : Observer<Any?> {
    /**
     * Set only by the overload used: 0 dialog and activity, 1 text view and transfer, 2 reimburse
     * bean and ViewQuery, 3 drive setting group and view model, 4 rank binder and type sum.
     */
    private val type: Int
    private var arg1: Any? = null
    private var arg2: Any? = null

    constructor(arg1: AssetsChooseDialog, arg2: RecordAddActivity) {
        type = 0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    constructor(arg1: ThemeTextView, arg2: AssetsTransferRecordWithAssets) {
        type = 1
        this.arg1 = arg1
        this.arg2 = arg2
    }

    constructor(arg1: ReimburseBean, arg2: ViewQuery) {
        type = 2
        this.arg1 = arg1
        this.arg2 = arg2
    }

    constructor(arg1: GoogleDriveSettingGroup, arg2: AssetsPageViewModel) {
        type = 3
        this.arg1 = arg1
        this.arg2 = arg2
    }

    constructor(arg1: RankItemBinder, arg2: TypeSumBean) {
        type = 4
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Branch order does not matter because each type matches exactly one branch; type 4 is reached
     * through else.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                (arg1 as AssetsChooseDialog).populateAssets(
                    arg2 as RecordAddActivity,
                    data as List<Assets>?
                )
            }
            3 -> {
                (arg1 as GoogleDriveSettingGroup).onSignInResult(
                    arg2 as AssetsPageViewModel,
                    data as Boolean
                )
            }
            1 -> {
                val amountView = arg1 as ThemeTextView
                val transfer = arg2 as AssetsTransferRecordWithAssets
                // The amount is read from the captured transfer each time a value arrives, not
                // from the emitted data.
                amountView.text = MoneyFormatter.formatCurrency(transfer.money)
            }
            2 -> {
                val item = arg1 as ReimburseBean
                val query = arg2 as ViewQuery
                val amountFormatted = MoneyFormatter.formatCurrency(item.money)
                // Selects the money view through the captured ViewQuery and sets its text in one
                // chain.
                query.id(R.id.record_money).text(amountFormatted)
            }
            else -> {
                (arg1 as RankItemBinder).updateRankData(arg2 as TypeSumBean, data)
            }
        }
    }
}
