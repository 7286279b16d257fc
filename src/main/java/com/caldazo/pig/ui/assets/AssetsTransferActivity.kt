/*
 * Lets the user move an amount from one asset to another: a shared chooser dialog fills the source
 * or target side, a date picker and a remark field add details, and the keypad's confirm starts
 * submitTransfer. showAssetDialog must set currentType before onAssetPicked runs, because
 * currentType decides which side a pick fills. The asset list arrives through AssetsResultObserver
 * with tag 0, and the save result arrives through tag 1. View lookups go through one cache keyed
 * by id.
 */
package com.caldazo.pig.ui.assets

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsTransferRecord
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.pig.ui.common.KeyboardView
import com.caldazo.walkr.theme.ThemeBreakTextView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTabToolbar
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.DatePickerDialog
import dialog.CustomDialog
import app.util2.AnimationHelper
import app.util2.DateUtils
import app.util2.ViewQuery
import app.util2.ViewUtils
import java.math.BigDecimal
import java.util.Date

class AssetsTransferActivity : PigBaseActivity() {

    private var fromAsset: Assets? = null
    private var toAsset: Assets? = null
    private var dialog: CustomDialog? = null
    /**
     * onAssetPicked reads this, so reading it before any chooser has opened throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentType: String
    private lateinit var viewModel: AssetsViewModel
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * This is nullable only because setRecordDate accepts null; the date label, the picker and
     * submit all read it with !!, so it must hold a date when they run.
     */
    private var recordDate: Date? = DateUtils.oneSecondPastMidnight()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assets_transfer)
        viewModel = ViewModelProviders.of(this, getStore()).get(AssetsViewModel::class.java)
        val query = ViewQuery(window.decorView)
        query.find<ThemeTabToolbar>(R.id.toolbar).bindContent(
            null,
            ThemeTabToolbar.SimpleToolbarContent(resources.getString(R.string.assets_transfer_title))
        )
        (findViewCached(R.id.asset_from_container) as ThemeRectRelativeLayout)
            .setOnClickListener(AssetsClickListener(this, 0))
        (findViewCached(R.id.asset_to_container) as ThemeRectRelativeLayout)
            .setOnClickListener(AssetsClickListener(this, 1))
        (findViewCached(R.id.keyboard) as KeyboardView).setConfirmListener(object : KeyboardView.OnInputListener {
            override fun onConfirmAgain(result: String) {}
            override fun onConfirm(result: String) {
                // The keypad's raw text is the amount string that submitTransfer parses;
                // onConfirmAgain is ignored.
                submitTransfer(result)
            }
        })
        (findViewCached(R.id.record_date) as ThemeTextView).text = DateUtils.formatRelativeDay(recordDate!!)
        (findViewCached(R.id.record_date_container) as ThemeRectRelativeLayout).setOnClickListener(AssetsClickListener(this, 2))
        (findViewCached(R.id.remark_container) as ThemeRectRelativeLayout).setOnClickListener(AssetsClickListener(this, 3))
    }

    override fun getNavigationBarColor(): Int {
        return ThemeManager.getInstance().primaryColor
    }

    fun onTypeOutAccountClick(view: View?) {
        showAssetDialog("type_out_account")
    }

    fun onTypeInAccountClick(view: View?) {
        showAssetDialog("type_in_account")
    }

    fun onDateClick(view: View?) {
        val datePicker = DatePickerDialog(recordDate!!, 2, false)
        datePicker.setCallback(AssetsTransferDateListener(this, datePicker))
        datePicker.show(supportFragmentManager, "date_picker")
    }

    private fun showAssetDialog(type: String) {
        // This is set before the dialog shows, so the later pick knows whether to fill the source
        // or the target.
        currentType = type
        if (dialog == null) {
            // The dialog and its list observer are made only once; later calls reuse both, so
            // observers do not pile up when the chooser is opened again.
            dialog = CustomDialog(this, R.layout.dialog_assets_choose, false, false)
            viewModel.assetsList.observe(this, AssetsResultObserver(this, 0))
        }
        dialog!!.show()
    }

    fun onAssetPicked(asset: Assets, view: View?) {
        // Any other type, including type_in_account, fills the target side.
        if (currentType == "type_out_account") {
            fromAsset = asset
            (findViewCached(R.id.asset_from_icon) as ThemeIcon).setImageResId(resources.getIdentifier(asset.imgName, "drawable", packageName))
            (findViewCached(R.id.asset_from_name) as ThemeBreakTextView).setText(asset.name)
        } else {
            toAsset = asset
            (findViewCached(R.id.asset_to_icon) as ThemeIcon).setImageResId(resources.getIdentifier(asset.imgName, "drawable", packageName))
            (findViewCached(R.id.asset_to_name) as ThemeBreakTextView).setText(asset.name)
        }
        dialog?.dismiss()
        dialog!!.dismiss()
    }

    fun renderAssetList(list: List<Assets>) {
        // Emptying the container first makes each list emission replace the rows rather than add
        // to them; if the container is missing, both the removal and the adding are skipped.
        dialog!!.findViewById<LinearLayout>(R.id.assets_container)?.removeAllViews()
        for (asset in list) {
            val view = ViewUtils.inflate(this, R.layout.dialog_assets_item)
            ViewQuery(view).apply {
                find<ThemeIcon>(R.id.assets_icon).setImageResId(
                    resources.getIdentifier(asset.imgName, "drawable", packageName)
                )
                find<ThemeTextView>(R.id.assets_name).text = asset.name
            }
            view.setOnClickListener(AssetsClickHandler(this, asset))
            dialog!!.findViewById<LinearLayout>(R.id.assets_container)?.addView(view)
        }
    }

    fun findViewCached(viewId: Int): View? {
        // getOrPut treats a stored null as absent, so an id with no view is looked up again on
        // every call instead of being cached.
        return viewCache.getOrPut(viewId) { findViewById<View>(viewId) }
    }

    fun submitTransfer(input: String) {
        // The checks run in order: source, then target, then same id. The first failure shakes the
        // missing label or shows a toast, and then returns without saving.
        if (fromAsset == null) {
            AnimationHelper.shake(findViewCached(R.id.asset_from_name) as ThemeBreakTextView)
            return
        } else if (toAsset == null) {
            AnimationHelper.shake(findViewCached(R.id.asset_to_name) as ThemeBreakTextView)
            return
        } else if (fromAsset!!.id == toAsset!!.id) {
            ToastUtils.showToast(R.string.assets_transfer_different, Toast.LENGTH_LONG)
            return
        }
        val fromId: Int = fromAsset!!.id!!
        val toId: Int = toAsset!!.id!!
        // yuan to cents, extra fraction digits are cut off
        val num: BigDecimal = try {
            if (!TextUtils.isEmpty(input)) {
                // For input 12.345 this gives 1234.5 and then 1234; ROUND_DOWN goes toward zero,
                // so -1.999 becomes -199.
                BigDecimal(input).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN)
            } else BigDecimal.ZERO
        } catch (e: Exception) {
            // Text that BigDecimal cannot parse, such as 1..2, becomes zero just like empty input,
            // and the zero amount is still submitted.
            BigDecimal.ZERO
        }
        // The predicate strips spaces and control characters from both ends of the remark.
        val note: String = (findViewCached(R.id.remark_content) as ThemeTextView).text.toString().trim { it <= ' ' }
        val record = AssetsTransferRecord(fromId, toId, num, recordDate!!, note)
        // Every submit registers a new tag 1 observer on the LiveData returned for that transfer.
        viewModel.transferBetweenAssets(fromAsset!!, toAsset!!, record).observe(this, AssetsResultObserver(this, 1))
    }

    companion object {
        const val ZERO = 0

        /**
         * These give outside classes access to the private recordDate; getRecordDate throws
         * NullPointerException when the date was set to null.
         */
        @JvmStatic
        fun setRecordDate(activity: AssetsTransferActivity, date: Date?) {
            activity.recordDate = date
        }

        @JvmStatic
        fun getRecordDate(activity: AssetsTransferActivity): Date = activity.recordDate!!
    }
}
