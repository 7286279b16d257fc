/*
 * Lets the user pick a source asset and a destination asset for a transfer from one shared picker
 * dialog. initViews wires the container clicks and observes four LiveData of the activity-scoped
 * RecordViewModel. A tap stores which side is being chosen in mCurrentType and shows the dialog.
 * renderAssets rebuilds the dialog's rows from an assets list, and onAssetSelected writes the
 * picked asset into fromAssets or toAsset. Because mCurrentType is lateinit, showAssetsDialog must
 * run before onAssetSelected.
 */
package com.caldazo.pig.ui.record

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import app.pig.base.BaseFragment
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import dialog.CustomDialog
import app.util2.ViewQuery
import app.util2.ViewUtils

class RecordTransFragment : BaseFragment() {

    private lateinit var viewModel: RecordViewModel

    private var assetsDialog: CustomDialog? = null

    private lateinit var mCurrentType: String

    override fun getLayoutId(): Int = R.layout.fragment_record_trans

    override fun initViews() {
        // Scoped to the activity, so other fragments of the same activity that ask for
        // RecordViewModel share this instance and its LiveData.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(RecordViewModel::class.java)
        requireView().findViewById<View>(R.id.asset_from_container).setOnClickListener(AccountClickListener(this, 0))
        requireView().findViewById<View>(R.id.asset_to_container).setOnClickListener(AccountClickListener(this, 1))
        // Each observer gets its own index, 0 to 3, one per LiveData; index 4 is used later for
        // assetsList.
        viewModel.fromAssets.observe(this, RecordTransObserver(this, 0))
        viewModel.toAsset.observe(this, RecordTransObserver(this, 1))
        viewModel.assetsLoaded.observe(this, RecordTransObserver(this, 2))
        viewModel.transferFlag.observe(this, RecordTransObserver(this, 3))
    }

    fun onOutAccountClick(view: View?) {
        showAssetsDialog("type_out_account")
    }

    fun onInAccountClick(view: View?) {
        showAssetsDialog("type_in_account")
    }

    // The picker dialog is created once and filled from the assets list on each update.
    private fun showAssetsDialog(type: String) {
        mCurrentType = type
        // The assetsList observer is attached only when the dialog is first built, so repeated
        // taps reuse the dialog without stacking observers.
        if (assetsDialog == null) {
            assetsDialog = CustomDialog(context!!, R.layout.dialog_assets_choose, false, false)
            viewModel.assetsList.observe(this, RecordTransObserver(this, 4))
        }
        assetsDialog!!.show()
    }

    fun renderAssets(list: List<Assets>?) {
        // Clearing first stops rows from piling up when a list is delivered again.
        assetsDialog!!.findViewById<LinearLayout>(R.id.assets_container)?.removeAllViews()
        // A null list throws here; an empty list leaves the container empty.
        for (assets in list!!) {
            val node = ViewUtils.inflate(requireContext(), R.layout.dialog_assets_item)
            val query = ViewQuery(node)
            // The icon is looked up by drawable name at run time; getIdentifier returns 0 when
            // imgName matches no drawable.
            query.find<ThemeIcon>(R.id.assets_icon).setImageResId(
                    context!!.resources.getIdentifier(
                            assets.imgName, "drawable", context!!.packageName
                    )
            )
            query.find<ThemeTextView>(R.id.assets_name).text = assets.name
            node.setOnClickListener(AssetsClickHandler(this, assets))
            assetsDialog!!.findViewById<LinearLayout>(R.id.assets_container)?.addView(node)
        }
    }

    fun onAssetSelected(asset: Assets, node: View?) {
        // Any type other than type_out_account, including type_in_account, sets the destination
        // asset.
        if (mCurrentType == "type_out_account") {
            viewModel.fromAssets.setValue(asset)
        } else {
            viewModel.toAsset.setValue(asset)
        }
        assetsDialog?.dismiss()
        assetsDialog!!.dismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
