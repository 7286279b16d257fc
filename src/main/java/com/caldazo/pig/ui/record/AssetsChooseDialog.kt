/*
 * Shows RecordAddActivity's asset accounts as a list of tappable items, rebuilt from scratch each
 * time the activity's view model publishes a new asset list, with a trailing item for adding an
 * asset. The init block registers a RecordObserver that calls populateAssets for every emitted
 * list. populateAssets highlights the entry matching the view model's selected asset and stores it
 * in selectView. selectAsset moves that highlight to the tapped item, writes the new selection
 * back to the view model and closes the dialog shortly afterwards, so it depends on populateAssets
 * having set selectView first.
 */
package com.caldazo.pig.ui.record

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import dialog.CustomDialog
import listener.AssetSelectListener
import app.util2.ViewQuery
import app.util2.ViewUtils

class AssetsChooseDialog(context: RecordAddActivity) :
    CustomDialog(context, R.layout.dialog_assets_choose, false, false) {
    /**
     * Holds the item currently drawn as selected; being lateinit, it must be assigned in
     * populateAssets before selectAsset reads it.
     */
    private lateinit var selectView: View

    init {
        // Using the activity as lifecycle owner ties this registration to the activity's
        // lifecycle, and every new list repopulates the container.
        context.viewModel.assetsList.observe(context, RecordObserver(this, context))
    }

    fun populateAssets(context: RecordAddActivity, assetsList: List<Assets>?) {
        val container = findViewById<View?>(R.id.assets_container) as LinearLayout?
        container?.removeAllViews()
        // Adjust assets view height
        if (assetsList!!.size > 5) {
            val svParam = findViewById<ScrollView>(R.id.assets_outer).layoutParams
            val iconBgSize = context.resources.getDimensionPixelOffset(R.dimen.icon_background)
            val padding1 = context.resources.getDimensionPixelOffset(R.dimen.margin_small) * 2
            val padding2 = context.resources.getDimensionPixelOffset(R.dimen.margin_normal)
            // The height shows 6.5 rows so a half-cut row hints at scrolling; e.g. icon_background
            // 40, margin_small 4 (padding1 8) and margin_normal 16 give (40+8)*6.5 = 312 plus
            // 16*5.5 = 88, so 400 px.
            svParam.height = (padding2 * 5.5 + ((iconBgSize + padding1) * 6.5).toInt()).toInt()
            findViewById<ScrollView>(R.id.assets_outer).layoutParams = svParam
        }
        for (asset in assetsList) {
            val item: View = ViewUtils.inflate(context, R.layout.dialog_assets_item)
            item.findViewById<ThemeIcon>(R.id.assets_icon).imageResId = context.resources
                .getIdentifier(asset.imgName, "drawable", context.packageName)
            item.findViewById<ThemeTextView>(R.id.assets_name).text = asset.name
            // selectedAsset must already hold a value or the !! throws; only the matching item
            // gets the highlighted colour modes 2, 0 and 2, while the others keep the layout's
            // defaults.
            if (asset.id == context.viewModel.selectedAsset.value!!.id) {
                selectView = item
                item.findViewById<ThemeRectRelativeLayout>(R.id.assets_icon_container).colorMode = 2
                item.findViewById<ThemeIcon>(R.id.assets_icon).colorMode = 0
                item.findViewById<ThemeTextView>(R.id.assets_name).colorMode = 2
            }
            // Each item gets its own listener that captures the dialog, the activity and that
            // item's asset.
            item.setOnClickListener(AssetSelectListener(this, context, asset))
            container?.addView(item)
        }
        // Add new assets button
        val itemAddAssets: View = ViewUtils.inflate(context, R.layout.dialog_assets_item)
        // The add button reuses the asset item layout but has no asset id, so it is never
        // highlighted.
        val aQuery = ViewQuery(itemAddAssets)
        aQuery.findView<ThemeIcon>(R.id.assets_icon).imageResId = R.drawable.icon_add
        aQuery.findView<ThemeTextView>(R.id.assets_name).text =
            context.getString(R.string.record_add_assets)
        itemAddAssets.setOnClickListener(AssetsAddClickListener.instance)
        container?.addView(itemAddAssets)
    }

    fun selectAsset(context: RecordAddActivity, asset: Assets, item: View) {
        // The old item is reset to colour modes 0, 5 and 5 before the new one gets 2, 0 and 2;
        // this fails if no item matched the selection during populateAssets.
        selectView.findViewById<ThemeRectRelativeLayout>(R.id.assets_icon_container).colorMode = 0
        selectView.findViewById<ThemeIcon>(R.id.assets_icon).colorMode = 5
        selectView.findViewById<ThemeTextView>(R.id.assets_name).colorMode = 5
        item.findViewById<ThemeRectRelativeLayout>(R.id.assets_icon_container).colorMode = 2
        item.findViewById<ThemeIcon>(R.id.assets_icon).colorMode = 0
        item.findViewById<ThemeTextView>(R.id.assets_name).colorMode = 2
        selectView = item
        // LiveData.setValue must run on the main thread and notifies that LiveData's observers at
        // once.
        context.viewModel.selectedAsset.setValue(asset)
        // The dismiss is posted 300 ms later through RecordRunnable so the new highlight is
        // visible before the dialog closes; the container must exist or the !! throws.
        val container = findViewById<View?>(R.id.assets_container) as LinearLayout?
        container!!.postDelayed(RecordRunnable(this), 300)
    }

    companion object {
        const val NONE: Int = 0
    }
}
