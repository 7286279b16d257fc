/*
 * Funnels many click sources through one View.OnClickListener: each constructor stores an integer
 * code with a receiver and a payload, and onClick switches on that code to cast both back and
 * forward the click. Most codes call a method or static helper on the receiver, two write the
 * payload straight into a LiveData, and others start activities or update a view model's
 * selection. Because receiver and payload are held as Any, the code set by a constructor must
 * agree with the casts in its onClick branch, or the click throws ClassCastException.
 */
package com.caldazo.pig.ui.assets

import android.content.Intent
import android.view.View
import app.bean.AssetsAddBean
import app.bean.SubtypeItemBean
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.SumHistBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsModifyRecord
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.RecordTransFragment
import com.caldazo.pig.ui.record.RecordViewModel
import com.caldazo.pig.ui.statistics.StatisticsHistActivity
import com.caldazo.pig.ui.type.TypeItem
import com.caldazo.pig.ui.type.TypeViewModel
import com.caldazo.walkr.view.UltimateActivity
import app.pig.handlers.ModifyRecordHolder
import app.model.StatsViewModel
import app.ui.overview.SubtypeItemHolder
import app.ui.recordlist.RecordItemPresenter
import app.ui.recordlist.TransferRecordViewHolder
import app.type.list.SubTypeHolder
import app.type.list.TypeDetailHolder
import app.type.list.TypeHolder
import app.util2.PendingIntents

class AssetsClickHandler : View.OnClickListener {
    /**
     * Codes in use are 0 to 6, 9 and 11 to 16; 16 has no branch of its own and is handled by the
     * else branch of onClick.
     */
    private var type = 0
    private var target: Any
    private var item: Any

    constructor(target: SubtypeItemHolder, item: SubtypeItemBean) {
        this.type = 11
        this.target = target
        this.item = item
    }

    constructor(target: SubTypeHolder, type: RecordType) {
        this.type = 12
        this.target = target
        this.item = type
    }

    constructor(target: TypeHolder, type: RecordType) {
        this.type = 13
        this.target = target
        this.item = type
    }

    constructor(target: TypeDetailHolder, type: RecordType) {
        this.type = 15
        this.target = target
        this.item = type
    }

    /**
     * Argument roles are swapped here compared with the other constructors: the clicked RecordType
     * is the target and the RecordViewModel is the item.
     */
    constructor(target: RecordType, item: RecordViewModel) {
        this.type = 6
        this.target = target
        this.item = item
    }

    constructor(target: AssetsTransferActivity, assets: Assets) {
        this.type = 0
        this.target = target
        this.item = assets
    }

    constructor(target: AssetsViewModel, bean: AssetsAddBean) {
        this.type = 1
        this.target = target
        this.item = bean
    }

    constructor(target: RecordTransFragment, assets: Assets) {
        this.type = 3
        this.target = target
        this.item = assets
    }

    constructor(target: TypeViewModel, type: TypeItem) {
        this.type = 14
        this.target = target
        this.item = type
    }

    constructor(target: UltimateActivity, item: Intent) {
        this.type = 16
        this.target = target
        this.item = item
    }

    constructor(target: ModifyRecordHolder, assetsModifyRecord: AssetsModifyRecord) {
        this.type = 2
        this.target = target
        this.item = assetsModifyRecord
    }

    constructor(target: RecordItemPresenter, item: RecordBean) {
        this.type = 4
        this.target = target
        this.item = item
    }

    constructor(target: TransferRecordViewHolder, item: AssetsTransferRecordWithAssets) {
        this.type = 5
        this.target = target
        this.item = item
    }

    constructor(target: StatsViewModel, item: SumHistBean) {
        this.type = 9
        this.target = target
        this.item = item
    }

    override fun onClick(view: View) {
        when(type){
            0 -> {
                (target as AssetsTransferActivity).onAssetPicked(item as Assets, view)
            }
            1 -> {
                (target as AssetsViewModel).uiState.value = item as AssetsAddBean
            }
            2 -> {
                ModifyRecordHolder.onDetailClick(target as ModifyRecordHolder, item as AssetsModifyRecord, view)
            }
            3 -> {
                (target as RecordTransFragment).onAssetSelected(item as Assets, view)
            }
            4 -> {
                RecordItemPresenter.showDetailDialog(target as RecordItemPresenter, item as RecordBean, view)
            }
            5 -> {
                TransferRecordViewHolder.onItemClick(target as TransferRecordViewHolder, item as AssetsTransferRecordWithAssets, view)
            }
            6 -> {
                val item = this.item as RecordViewModel
                val target = this.target as RecordType
                // Income types update primaryTypes and all other kinds update secondaryTypes; the
                // relevant LiveData must already hold a value or the !! throws.
                if (target.type == RecordType.TYPE_INCOME) {
                    // Clicking the type already selected, or the parent of the selected subtype,
                    // returns before anything is set, so observers get no redundant update.
                    // Example: the selected subtype has parentId 4, and a click on type id 4
                    // changes nothing.
                    if (item.primaryTypes.value!!.id == target.id || item.primaryTypes.value!!.parentId == target.id) return
                    item.primaryTypes.value = target
                } else {
                    if (item.secondaryTypes.value!!.id == target.id || item.secondaryTypes.value!!.parentId == target.id) return
                    item.secondaryTypes.value = target
                }
                // Reached only after a new selection; it stores the clicked type's kind, not its
                // id.
                item.typeId = target.type
            }
            9 -> {
                val scope = item as SumHistBean
                val intent = Intent(view.context, StatisticsHistActivity::class.java)
                intent.putExtra("key_type", (target as StatsViewModel).recordType)
                // selectedType must hold a value here; on null the !! throws before the activity
                // starts.
                intent.putExtra("key_time_type", (target as StatsViewModel).selectedType.value!!)
                // The whole SumHistBean travels as an extra and is read back by the receiving
                // activity under key_sum_hist_bean.
                intent.putExtra("key_sum_hist_bean", scope)
                view.context.startActivity(intent)
            }
            11 -> {
                SubtypeItemHolder.openSubtype(target as SubtypeItemHolder, item as SubtypeItemBean, view)
            }
            12 -> {
                SubTypeHolder.onItemClick(target as SubTypeHolder, item as RecordType, view)
            }
            13 -> {
                TypeHolder.onItemClick(target as TypeHolder, item as RecordType, view)
            }
            14 -> {
                (target as TypeViewModel).items.value = item as TypeItem
            }
            15 -> {
                TypeDetailHolder.onItemClick(target as TypeDetailHolder, item as RecordType, view)
            }
            else -> {
                // Reached by code 16; if the intent has no package_name extra, null is passed to
                // startPackage. The activity is finished right after the launch call.
                PendingIntents.startPackage(target as UltimateActivity, (item as Intent).getStringExtra("package_name"))
                (target as UltimateActivity).finish()
            }
        }
    }
}
