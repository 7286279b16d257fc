/*
 * Routes one search query's emissions into SearchFragment. Kind 0 stores the value as the record
 * list, 1 as the reimbursement list, and any other value as the asset transfer list; each case
 * then calls updateResults. The cast is unchecked, so the kind must match the observed LiveData's
 * element type.
 */
package app.model

import androidx.lifecycle.Observer
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean

class SearchResultObserver(private val target: SearchFragment, private val kind:Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                target.recordList = t as List<RecordBean>?
                target.updateResults()
            }

            1 -> {
                target.reimburseList = t as List<ReimburseBean>?
                target.updateResults()
            }

            else -> {
                target.assetsTransferList = t as List<AssetsTransferRecordWithAssets>?
                target.updateResults()
            }
        }
    }

}
