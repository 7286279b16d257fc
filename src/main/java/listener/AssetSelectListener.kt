/*
 * Each row gets its own listener holding the dialog, the activity and the asset. A click hands all
 * three, with the clicked view, to AssetsChooseDialog.selectAsset.
 */
package listener

import android.view.View
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.ui.record.AssetsChooseDialog
import com.caldazo.pig.ui.record.RecordAddActivity

/**
 * A row of the asset picker on the record entry screen: picking it selects the asset.
 */
class AssetSelectListener(
    private val dialog: AssetsChooseDialog,
    private val activity: RecordAddActivity,
    private val asset: Assets
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.selectAsset(activity, asset, view)
    }
}
