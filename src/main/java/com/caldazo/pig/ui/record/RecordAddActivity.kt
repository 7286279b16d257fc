/*
 * Provides the screen for entering a new expense, income or transfer, or for editing an existing
 * record or reimburse entry passed in the intent. Pager page 0 is expenses, page 1 is income and
 * any other page is transfer. Changing the page sets viewModel.typeId and shows or hides the asset
 * and reimburse rows. The keyboard's confirm callbacks call submitRecord, which branches on the
 * type and on which bean is being edited, and starts one or more saves through the view model.
 * Each save raises pendingCount and lowers it when it reports back; the screen closes or shows a
 * toast only when the count returns to zero.
 */
package com.caldazo.pig.ui.record

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsTransferRecord
import com.caldazo.pig.database.entity.Record
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.database.entity.Reimburse
import com.caldazo.pig.ui.assets.ToastUtils
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.pig.ui.common.KeyboardView
import com.caldazo.walkr.theme.TextTabAdapter
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTabLayout
import com.caldazo.walkr.theme.ThemeTabToolbar
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.DatePickerDialog
import d1.MoneyFormatter
import app.util2.DateUtils
import app.util2.SpHelper
import app.util2.ViewQuery
import app.list.State
import java.math.BigDecimal
import java.util.Date

class RecordAddActivity : PigBaseActivity() {
    lateinit var viewModel: RecordViewModel
    /**
     * Holds views already found by id; only getCachedView reads and fills it.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * The asset first chosen on load, set only in onAssetsChanged; it is passed as the earlier
     * asset to modifyRecord and modifyReimburse, alongside the asset selected now.
     */
    private var selectedAssets: Assets? = null
    /**
     * The day attached to every save; it is replaced by the edited bean's time or through
     * setSelectedDate.
     */
    private var selectedDate: Date = DateUtils.oneSecondPastMidnight()
    /**
     * Created on the first asset click and reused after that.
     */
    private var dialog: AssetsChooseDialog? = null
    /**
     * Set by the first asset result, so later emissions from the observed LiveData do not replace
     * the user's choice.
     */
    private var assetsLoaded = false
    /**
     * When true and the type is expenses, submitRecord stores the amount as a reimburse entry
     * instead of a record.
     */
    private var reimburseSelected = false
    /**
     * Read by finishIfDone: true keeps the screen open and shows a toast; false closes it.
     */
    private var keepOpen = false
    /**
     * Counts saves that have started but not yet reported back; submitRecord ignores input while
     * it is above zero.
     */
    private var pendingCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before the intent beans are stored on it and before any view
        // setup reads typeId.
        viewModel = ViewModelProviders.of(this, factory()).get(RecordViewModel::class.java)

        // Both beans null means a new entry; at most one is expected, and the record bean is
        // checked first.
        viewModel.recordBean = intent.getSerializableExtra("key_record_bean") as RecordBean?
        viewModel.reimburseBean = intent.getSerializableExtra("key_reimburse") as ReimburseBean?

        this.setContentView(R.layout.activity_add_record)

        getCachedView(R.id.view_pager)!!.let {
            (it as ViewPager).adapter = RecordPagerAdapter(supportFragmentManager)
            // A limit equal to the tab count keeps every page's fragment alive rather than
            // rebuilding it on each swipe.
            it.offscreenPageLimit = RecordPagerAdapter.RecordTabs.values().size
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                override fun onPageScrollStateChanged(i: Int) {}

                // Page index maps to type: 1 is income, 0 is expenses (the only page with the
                // reimburse row), and anything else is transfer.
                override fun onPageSelected(i: Int) {
                    viewModel.typeId = when (i) {
                        1 -> {
                            getCachedView(R.id.record_asset_container)!!.visibility = View.VISIBLE
                            getCachedView(R.id.reimburse_container)!!.visibility = View.GONE
                            RecordType.TYPE_INCOME
                        }
                        0 -> {
                            getCachedView(R.id.record_asset_container)!!.visibility = View.VISIBLE
                            getCachedView(R.id.reimburse_container)!!.visibility = View.VISIBLE
                            RecordType.TYPE_EXPENSES
                        }
                        else -> {
                            // Transfers use the from and to assets held in the view model, so the
                            // single-asset and reimburse rows are hidden.
                            getCachedView(R.id.record_asset_container)!!.visibility = View.GONE
                            getCachedView(R.id.reimburse_container)!!.visibility = View.GONE
                            RecordType.TYPE_TRANSFER
                        }
                    }
                }
            })
            // The tab strip takes its titles from the pager's adapter, which must also implement
            // TextTabAdapter.TextProvider, or the cast fails.
            val topTab = ViewQuery(window.decorView).find<ThemeTabLayout>(R.id.top_tab)
            topTab.setTabAdapter(TextTabAdapter((getCachedView(R.id.view_pager) as ViewPager).adapter as TextTabAdapter.TextProvider))
            topTab.setViewPager(getCachedView(R.id.view_pager) as ViewPager)
        }

        val toolbar = ViewQuery(window.decorView).find<ThemeTabToolbar>(R.id.toolbar)
        // The provider receives true whenever an existing record or reimburse entry is being
        // edited.
        toolbar.bindContent(null, RecordTabToolbarProvider(viewModel.recordBean != null || viewModel.reimburseBean != null))

        if (viewModel.recordBean != null) {
            val recordBean = viewModel.recordBean!!
            // The type comes from the first record type; expenses opens page 0 and any other type
            // opens page 1.
            viewModel.typeId = recordBean.recordTypes!![0].type
            (getCachedView(R.id.view_pager) as ViewPager).setCurrentItem(if (viewModel.typeId == RecordType.TYPE_EXPENSES) 0 else 1, false)
            val record = viewModel.recordBean!!
            selectedDate = record.time!!
            // Prefills asset, remark and amount from the record; the money is formatted for
            // display before it goes into the keyboard.
            updateAssetSelection(viewModel.recordBean!!.assetsId!!)
            updateRemarkView(viewModel.recordBean!!.remark)
            (getCachedView(R.id.keyboard) as KeyboardView).setInputText(MoneyFormatter.formatAmount(viewModel.recordBean!!.money))
        } else if (viewModel.reimburseBean != null) {
            // A reimburse entry is always an expense, so the toggle starts on and
            // updateReimburseColors below shows it selected.
            reimburseSelected = true
            viewModel.typeId = RecordType.TYPE_EXPENSES
            selectedDate = viewModel.reimburseBean!!.time!!
            updateAssetSelection(viewModel.reimburseBean!!.assetsId)
            updateRemarkView(viewModel.reimburseBean!!.remark)
            (getCachedView(R.id.keyboard) as KeyboardView).setInputText(MoneyFormatter.formatAmount(viewModel.reimburseBean!!.money))
        } else {
            viewModel.typeId = RecordType.TYPE_EXPENSES
            // A new entry starts from the last used asset id; -1 when none is stored, which makes
            // updateAssetSelection fall back to the asset list.
            updateAssetSelection(SpHelper.getInt("last_assets_id", -1))
        }

        // The label shows selectedDate as it stands after the prefill above.
        getCachedView(R.id.record_date)!!.let { (it as TextView).text = DateUtils.formatRelativeDay(selectedDate) }
        (getCachedView(R.id.record_date_container) as ThemeRectRelativeLayout).setOnClickListener(RecordClickListener(this, 0))
        // Both the date row and the asset row use RecordClickListener, each with its own index.
        viewModel.selectedAsset.observe(this, RecordAssetObserver(this, 0))
        (getCachedView(R.id.record_asset_container) as ThemeRectRelativeLayout).setOnClickListener(RecordClickListener(this, 1))

        (getCachedView(R.id.keyboard) as KeyboardView).setConfirmListener(object : KeyboardView.OnInputListener {
            // onConfirmAgain and onConfirm differ only in keepOpen and in clearing the inputs
            // afterwards.
            override fun onConfirmAgain(inputText: String) {
                // Confirm-again keeps the screen open for another entry, so the keyboard and
                // remark are cleared right after the save is started; the save has already read
                // both values by then.
                keepOpen = true
                submitRecord(inputText)
                (getCachedView(R.id.keyboard) as KeyboardView).setInputText("")
                updateRemarkView("")
            }

            override fun onConfirm(inputText: String) {
                // The confirm key's callback submits and closes the screen once all saves finish.
                keepOpen = false
                submitRecord(inputText)
            }
        })

        (getCachedView(R.id.remark_container) as ThemeRectRelativeLayout).setOnClickListener(RecordClickListener(this, 2))

        (getCachedView(R.id.reimburse_container) as ThemeRectRelativeLayout).setOnClickListener(RecordClickListener(this, 3))
        // Brings the reimburse row's colors in line with the initial reimburseSelected.
        updateReimburseColors()
    }

    fun onDateClick(view: View?) {
        // The picker opens on the current selectedDate; the listener gets the dialog as well as
        // the activity.
        val datePickerDialog = DatePickerDialog(selectedDate, 2, false)
        datePickerDialog.setCallback(RecordDateDialogListener(this@RecordAddActivity, datePickerDialog))
        datePickerDialog.show(supportFragmentManager, "date_picker")
    }

    fun onAssetClick(view: View?) {
        // The dialog is built once and shown again on later clicks, so it keeps its state between
        // openings.
        if (dialog == null) {
            dialog = AssetsChooseDialog(this@RecordAddActivity)
        }
        dialog?.show()
    }

    fun toggleReimburse(view: View?) {
        reimburseSelected = !reimburseSelected
        updateReimburseColors()
    }

    override fun getStatusBarColor(): Int = ThemeManager.instance.getPrimaryColor()

    override fun getNavigationBarColor(): Int = ThemeManager.instance.getPrimaryColor()

    /**
     * Caches on the first successful lookup; when findViewById returns null the elvis returns null
     * without caching, so the next call searches again.
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache[resId] == null) {
            viewCache[resId] = findViewById(resId) ?: return null
        }
        return viewCache[resId]
    }

    /**
     * Static accessors let other classes in the package read and change this activity's private
     * date and remark.
     */
    companion object {
        const val DEFAULT_FLAG: Int = 0

        @JvmStatic
        fun setSelectedDate(activity: RecordAddActivity, date: Date) {
            activity.selectedDate = date
        }

        @JvmStatic
        fun getSelectedDate(activity: RecordAddActivity): Date = activity.selectedDate

        @JvmStatic
        fun setRemarkText(activity: RecordAddActivity, remark: String?) {
            activity.updateRemarkView(remark)
        }
    }

    /**
     * -1 means no stored id: the whole assets list is observed instead of a single asset.
     */
    private fun updateAssetSelection(assetId: Int) {
        if (assetId == -1) {
            viewModel.assetsList.observe(this, RecordAssetObserver(this, 9))
        } else {
            viewModel.getAssetById(assetId).observe(this, RecordAssetObserver(this, 8))
        }
    }

    private fun submitRecord(moneyStr: String) {
        // Repeated confirms while a save is still in flight are dropped, so one entry is not saved
        // twice.
        if (pendingCount > 0) {
            return
        }
        when (viewModel.typeId) {
            RecordType.TYPE_TRANSFER -> {
                // A missing from or to asset only raises a flag in the view model; no save starts
                // and pendingCount is unchanged.
                val fromAsset = viewModel.fromAssets.value
                if (fromAsset == null) {
                    viewModel.assetsLoaded.setValue(true)
                } else {
                    val toAsset = viewModel.toAsset.value
                    if (toAsset == null) {
                        viewModel.transferFlag.setValue(true)
                    } else if (viewModel.toAsset.value!!.id!! != viewModel.fromAssets.value!!.id!!) {
                        val fromAssetsId = viewModel.fromAssets.value!!.id!!
                        val toAssetsId = viewModel.toAsset.value!!.id!!

                        // The amount is entered in yuan and stored in fen
                        val money = try {
                            // "12.345" becomes 1234.5 fen and ROUND_DOWN gives 1234; an empty
                            // string gives zero, and text BigDecimal cannot parse, such as
                            // "1.2.3", also gives zero.
                            if (!TextUtils.isEmpty(moneyStr)) BigDecimal(moneyStr).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN) else BigDecimal.ZERO
                        } catch (e: Exception) {
                            BigDecimal.ZERO
                        }

                        val time = selectedDate
                        // The trim removes every character up to and including the space code,
                        // including control characters, from both ends.
                        val remark = (getCachedView(R.id.remark_content) as ThemeTextView).text.toString().trim { it <= ' ' }
                        val transferRecord = AssetsTransferRecord(fromAssetsId, toAssetsId, money, time, remark)
                        // The count is raised before the observer is attached, so the decrement
                        // from the result always has a matching increment.
                        pendingCount++
                        viewModel.addTransfer(viewModel.fromAssets.value!!, viewModel.toAsset.value!!, transferRecord).observe(this, RecordAssetObserver(this, 5))
                    } else {
                        viewModel.assetsLoaded.setValue(true)
                        viewModel.transferFlag.setValue(true)
                        ToastUtils.showToast(R.string.assets_transfer_different, Toast.LENGTH_LONG)
                    }
                }
            }
            else -> {
                if (viewModel.recordBean != null) {
                    // An edited record that is now marked as reimburse is deleted and saved again
                    // as a new reimburse; this counts once here and once in saveReimburse, so two
                    // reports are awaited.
                    if (viewModel.typeId == RecordType.TYPE_EXPENSES && reimburseSelected) {
                        pendingCount++
                        ViewModelProviders.of(this, factory()).get(RecordRepository::class.java).let { it.deleteRecord(viewModel.recordBean!!).observe(this, RecordAssetObserver(this, 6)) }
                        saveReimburse(moneyStr)
                        return
                    }
                    pendingCount++
                    val oldMoney = viewModel.recordBean?.money!!
                    val oldRecordTypeId = viewModel.recordBean?.recordTypes!![0].type
                    viewModel.recordBean?.money = try {
                        if (!TextUtils.isEmpty(moneyStr)) BigDecimal(moneyStr).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN) else BigDecimal.ZERO
                    } catch (e: Exception) {
                        BigDecimal.ZERO
                    }
                    viewModel.recordBean?.remark = (getCachedView(R.id.remark_content) as ThemeTextView).text.toString().trim { it <= ' ' }
                    viewModel.recordBean?.time = selectedDate
                    // createTime keeps the chosen day but takes the current clock time, so a
                    // record dated earlier at 14:05:09 is stamped with that day and 14:05:09. The
                    // deprecated Date setters use the local time zone.
                    viewModel.recordBean?.createTime = Date(selectedDate.time)
                    val now = Date()
                    viewModel.recordBean?.createTime!!.hours = now.hours
                    viewModel.recordBean?.createTime!!.minutes = now.minutes
                    viewModel.recordBean?.createTime!!.seconds = now.seconds
                    viewModel.recordBean?.recordTypes!![0].type = viewModel.typeId
                    if (viewModel.typeId == RecordType.TYPE_INCOME) {
                        // Income takes its category from primaryTypes and expenses from
                        // secondaryTypes; transfers never reach this branch.
                        viewModel.recordBean?.recordTypeId = viewModel.primaryTypes.value!!.id
                    } else if (viewModel.typeId == RecordType.TYPE_EXPENSES) {
                        viewModel.recordBean?.recordTypeId = viewModel.secondaryTypes.value!!.id
                    }
                    viewModel.modifyRecord(oldMoney, oldRecordTypeId, viewModel.typeId, selectedAssets, viewModel.selectedAsset.value, viewModel.recordBean!!)
                        .observe(this, RecordAssetObserver(this, 1))
                } else if (viewModel.reimburseBean != null) {
                    // Editing a reimburse entry that stays marked is updated in place; unmarking
                    // it deletes the reimburse entry through addReimburse (deleteReimburseBean)
                    // and saves the amount as an ordinary record.
                    if (viewModel.typeId == RecordType.TYPE_EXPENSES && reimburseSelected) {
                        // One save is counted and the method returns, so saveRecord is not also
                        // called.
                        pendingCount++
                        val oldMoney = viewModel.reimburseBean!!.money
                        viewModel.reimburseBean!!.money = try {
                            if (!TextUtils.isEmpty(moneyStr)) BigDecimal(moneyStr).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN) else BigDecimal.ZERO
                        } catch (e: Exception) {
                            BigDecimal.ZERO
                        }
                        viewModel.reimburseBean!!.remark = (getCachedView(R.id.remark_content) as ThemeTextView).text.toString().trim { it <= ' ' }
                        viewModel.reimburseBean!!.time = selectedDate
                        viewModel.reimburseBean!!.createTime = Date(selectedDate.time)
                        val now = Date()
                        viewModel.reimburseBean!!.createTime!!.hours = now.hours
                        viewModel.reimburseBean!!.createTime!!.minutes = now.minutes
                        viewModel.reimburseBean!!.createTime!!.seconds = now.seconds
                        viewModel.reimburseBean!!.recordTypeId = viewModel.secondaryTypes.value!!.id
                        viewModel.modifyReimburse(oldMoney, selectedAssets, viewModel.selectedAsset.value, viewModel.reimburseBean!!)
                            .observe(this, RecordAssetObserver(this, 2))
                        return
                    }
                    // The addReimburse call and saveRecord each count one, so the screen waits for
                    // two reports.
                    pendingCount++
                    viewModel.addReimburse(viewModel.reimburseBean!!).observe(this, RecordAssetObserver(this, 7))
                    saveRecord(moneyStr)
                } else {
                    // A new entry goes to exactly one of saveReimburse or saveRecord, and each one
                    // counts itself.
                    if (viewModel.typeId == RecordType.TYPE_EXPENSES && reimburseSelected) {
                        saveReimburse(moneyStr)
                        return
                    }
                    saveRecord(moneyStr)
                }
            }
        }
    }

    private fun saveRecord(moneyStr: String) {
        // The increment is made here rather than by callers, so every path into saveRecord counts
        // the save exactly once.
        pendingCount++
        val newRecord = Record()
        newRecord.money = try {
            if (!TextUtils.isEmpty(moneyStr)) BigDecimal(moneyStr).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN) else BigDecimal.ZERO
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
        newRecord.remark = (getCachedView(R.id.remark_content) as ThemeTextView).text.toString().trim { it <= ' ' }
        newRecord.time = selectedDate
        newRecord.createTime = Date(selectedDate.time)
        val now = Date()
        newRecord.createTime!!.hours = now.hours
        newRecord.createTime!!.minutes = now.minutes
        newRecord.createTime!!.seconds = now.seconds
        // After setScale(0) the amount has no fraction, so it converts to a whole number of fen.
        // The last amount, asset name and type are remembered in preferences.
        SpHelper.putLong("key_last_record_amount", newRecord.money!!.longValueExact())
        // saveRecord requires an asset to be selected already; selectedAsset.value is dereferenced
        // without a check.
        SpHelper.putString("key_last_record_asset", viewModel.selectedAsset.value!!.name)
        // Every type other than income, which in practice means expenses, uses the secondaryTypes
        // selection.
        if (viewModel.typeId == RecordType.TYPE_INCOME) {
            SpHelper.putInt("last_record_type_income_id", viewModel.primaryTypes.value!!.id)
            SpHelper.putString("key_last_record_type", viewModel.primaryTypes.value!!.name!!)
            newRecord.recordTypeId = viewModel.primaryTypes.value!!.id
        } else {
            SpHelper.putInt("last_record_type_expenses_id", viewModel.secondaryTypes.value!!.id)
            SpHelper.putString("key_last_record_type", viewModel.secondaryTypes.value!!.name!!)
            newRecord.recordTypeId = viewModel.secondaryTypes.value!!.id
        }
        viewModel.modifyRecordAsset(viewModel.typeId, viewModel.selectedAsset.value, newRecord)
            .observe(this, RecordAssetObserver(this, 4))
    }

    /**
     * A reimburse entry is always recorded under the current secondaryTypes choice and linked to
     * the selected asset.
     */
    private fun saveReimburse(moneyStr: String) {
        pendingCount++
        val reimburseBean = Reimburse()
        reimburseBean.money = try {
            if (!TextUtils.isEmpty(moneyStr)) BigDecimal(moneyStr).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN) else BigDecimal.ZERO
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
        reimburseBean.remark = (getCachedView(R.id.remark_content) as ThemeTextView).text.toString().trim { it <= ' ' }
        reimburseBean.time = selectedDate
        reimburseBean.createTime = Date(selectedDate.time)
        val now = Date()
        reimburseBean.createTime!!.hours = now.hours
        reimburseBean.createTime!!.minutes = now.minutes
        reimburseBean.createTime!!.seconds = now.seconds
        reimburseBean.recordTypeId = viewModel.secondaryTypes.value!!.id
        viewModel.linkReimburseAssets(viewModel.selectedAsset.value!!, reimburseBean)
            .observe(this, RecordAssetObserver(this, 3))
    }

    private fun updateRemarkView(remark: String?) {
        (getCachedView(R.id.remark_content) as ThemeTextView).text = remark
        // Null and empty remarks both show the hint; INVISIBLE rather than GONE keeps the row's
        // layout the same.
        if (TextUtils.isEmpty(remark)) {
            (getCachedView(R.id.remark_hint) as ThemeTextView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.remark_hint) as ThemeTextView).visibility = View.INVISIBLE
        }
    }

    fun onAssetsLoaded(list: List<Assets?>?) {
        // Only the first non-empty list counts; its first asset becomes the selection and its id
        // is stored as the last used asset.
        if (assetsLoaded || list.isNullOrEmpty()) {
            return
        }
        assetsLoaded = true
        viewModel.selectedAsset.setValue(list[0])
        SpHelper.putInt("last_assets_id", viewModel.selectedAsset.value!!.id!!)
    }

    fun onAssetsChanged(asset: Assets?) {
        // A null asset, for example when no asset exists for the stored id, falls back to
        // observing the full list.
        if (asset == null) {
            viewModel.assetsList.observe(this, RecordAssetObserver(this, 9))
        } else if (!assetsLoaded) {
            // Unlike onAssetsLoaded, this path also records the asset in selectedAssets.
            assetsLoaded = true
            viewModel.selectedAsset.setValue(asset)
            selectedAssets = asset
        }
    }

    private fun updateReimburseColors() {
        // The row and its label switch between two color modes for the selected and unselected
        // states.
        if (reimburseSelected) {
            (getCachedView(R.id.reimburse_container) as ThemeRectRelativeLayout).setColorMode(2)
            (getCachedView(R.id.reimburse) as ThemeTextView).setColorMode(0)
        } else {
            (getCachedView(R.id.reimburse_container) as ThemeRectRelativeLayout).setColorMode(1)
            (getCachedView(R.id.reimburse) as ThemeTextView).setColorMode(5)
        }
    }

    /**
     * Each of these callbacks lowers the count the same way, whatever state or result it receives.
     */
    fun onRecordUpdated(state: State<*>) = onSaveReported()

    fun onReimburseUpdated(state: State<*>) = onSaveReported()

    fun onReimburseSaved(saved: Boolean) = onSaveReported()

    fun onRecordSaved(saved: Boolean) = onSaveReported()

    /**
     * A failed transfer still lowers the count, so the user can confirm again after the toast;
     * only success goes on to finishIfDone.
     */
    fun onTransferResult(saved: Boolean) {
        pendingCount--
        if (saved) {
            finishIfDone()
        } else {
            ToastUtils.showToast(R.string.assets_transfer_failed, Toast.LENGTH_LONG)
        }
    }

    fun onRecordAdded(state: State<*>) = onSaveReported()

    fun onReimburseAdded(state: State<*>) = onSaveReported()

    /** Each save reports back once, whatever its result. */
    private fun onSaveReported() {
        pendingCount--
        finishIfDone()
    }

    /**
     * Nothing happens until every started save has reported; keepOpen then decides between a
     * success toast, worded for a transfer or a record, and closing the screen.
     */
    private fun finishIfDone() {
        if (pendingCount != 0) {
            return
        }
        if (keepOpen) {
            val message = if (viewModel.typeId == RecordType.TYPE_TRANSFER) R.string.record_transfer_success else R.string.record_save_success
            ToastUtils.showToast(message, Toast.LENGTH_LONG)
        } else {
            finish()
        }
    }
}
