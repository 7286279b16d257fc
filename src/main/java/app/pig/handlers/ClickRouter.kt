/*
 * Routes clicks from many screens through one View.OnClickListener. Each public constructor takes
 * one screen or holder type and fixes a matching numeric code. onClick switches on that code,
 * casts the stored target back to that type and runs its action. Most branches hand off to a
 * static function on the target's class; the lock screen, search close and both widget setup
 * screens are handled inline.
 */
package app.pig.handlers

import android.app.Activity
import android.app.KeyguardManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.assets.view.BudgetCard
import app.backup.ExportSettingHolder
import app.model.SearchFragment
import app.model.StatisticsFragment
import app.ui.recordlist.ReimburseSummaryHolder
import app.util2.SpHelper
import app.widget.WidgetUpdater
import com.caldazo.pig.R
import com.caldazo.pig.ui.lock.LockActivity
import com.caldazo.pig.ui.record.RecordFragment
import com.caldazo.pig.ui.type.TypeAddFragment
import com.caldazo.pig.ui.type.TypeManagerFragment
import com.caldazo.pig.ui.widget.WidgetPieActivity
import com.caldazo.pig.ui.widget.WidgetTodayActivity
import com.caldazo.walkr.base.SwipeActivity
import dialog.CustomDialog

// kind selects which target's click action runs
class ClickRouter private constructor(private val kind: Int, private val target: Any) : View.OnClickListener {
    /**
     * Codes are not in declaration order. A new target needs an unused code plus its own branch,
     * because any unmatched code falls to the CustomDialog cast.
     */
    constructor(f: LockActivity) : this(2, f)
    constructor(f: RecordFragment) : this(3, f)
    constructor(f: TypeAddFragment) : this(8, f)
    constructor(f: TypeManagerFragment) : this(9, f)
    constructor(f: WidgetPieActivity) : this(10, f)
    constructor(f: WidgetTodayActivity) : this(11, f)
    constructor(f: SwipeActivity) : this(12, f)
    constructor(f: CustomDialog) : this(14, f)
    constructor(f: AssetsItemHolder) : this(0, f)
    constructor(f: BudgetCard) : this(1, f)
    constructor(f: ReimburseSummaryHolder) : this(4, f)
    constructor(f: ExportSettingHolder) : this(5, f)
    constructor(f: SearchFragment) : this(6, f)
    constructor(f: StatisticsFragment) : this(7, f)

    /**
     * Dispatches on kind; codes 0 to 12 have their own branch and any other code falls to the
     * CustomDialog branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> AssetsItemHolder.openAssetsDetail(target as AssetsItemHolder, view)
            1 -> BudgetCard.onContainerClick(target as BudgetCard, view)
            2 -> {
                val activity = target as LockActivity
                // Shows the system credential screen with the lock title and message.
                // createConfirmDeviceCredentialIntent returns null when the device has no secure
                // lock, and then the click does nothing.
                val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                val intent = keyguardManager.createConfirmDeviceCredentialIntent(activity.resources.getString(R.string.lock_system_unlock_title),
                        activity.resources.getString(R.string.lock_system_unlock_content))
                if (intent != null) {
                    // The outcome comes back to the activity's onActivityResult under request code
                    // 1000.
                    activity.startActivityForResult(intent, 1000)
                }
            }
            3 -> RecordFragment.onAddClicked(target as RecordFragment, view)
            4 -> ReimburseSummaryHolder.onReimburseClick(target as ReimburseSummaryHolder, view)
            5 -> ExportSettingHolder.onExportClick(target as ExportSettingHolder, view)
            6 -> {
                val fragment = target as SearchFragment
                // When the fragment is no longer attached, activity is null and the click does
                // nothing.
                fragment.activity?.finish()
            }
            7 -> StatisticsFragment.onSearchClicked(target as StatisticsFragment, view)
            8 -> TypeAddFragment.onSaveClick(target as TypeAddFragment, view)
            9 -> TypeManagerFragment.onAddClick(target as TypeManagerFragment, view)
            10 -> {
                val activity = target as WidgetPieActivity
                // Widget setup stores the enabled flag, refreshes the widget, then returns
                // RESULT_OK with the widget id. Without extras no result is set before finish.
                // With extras but no id key, INVALID_APPWIDGET_ID is returned.
                SpHelper.putBoolean2("key_widget_pie", true)
                WidgetUpdater.updatePieWidget(activity)
                activity.intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)?.let { it ->
                    val intent = Intent()
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                activity.finish()
            }
            11 -> {
                val activity = target as WidgetTodayActivity
                // Same sequence as the pie widget, using the today flag and updater.
                SpHelper.putBoolean2("key_widget_today", true)
                WidgetUpdater.updateTodayWidget(activity)
                activity.intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)?.let { it ->
                    val intent = Intent()
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                activity.finish()
            }
            12 -> SwipeActivity.onBackgroundClick(target as SwipeActivity, view)
            else -> CustomDialog.onDialogClick(target as CustomDialog, view)
        }
    }
}
