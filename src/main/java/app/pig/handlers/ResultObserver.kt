/*
 * Passes LiveData changes on to one of several screens, all in one Observer class. Each
 * constructor saves a target and fixes a kind, and onChanged casts the value and calls that
 * target's update. Kind 5 alone does its work inline, showing or hiding a view.
 */
package app.pig.handlers

import android.view.View
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.RecordType
import androidx.lifecycle.Observer
import com.caldazo.pig.ui.statistics.StatisticsHistActivity
import com.caldazo.pig.ui.type.TypeManagerFragment
import app.ui.overview.RankItemBinder
import app.model.TypeStatsFragment
import app.assets.view.SummaryFragment

// kind selects which target is notified when the observed value changes
class ResultObserver private constructor(val kind: Int, val target: Any) : Observer<Any?> {

    /**
     * Each constructor fixes one kind: TypeStatsFragment is 2, TypeManagerFragment 6,
     * StatisticsHistActivity 3, RankItemBinder 4, AssetsLayoutHolder 0, SummaryFragment 1 and a
     * plain View 5.
     */
    constructor(fragment: TypeStatsFragment) : this(2, fragment)

    constructor(fragment: TypeManagerFragment) : this(6, fragment)

    constructor(activity: StatisticsHistActivity) : this(3, activity)

    constructor(binder: RankItemBinder) : this(4, binder)

    constructor(holder: AssetsLayoutHolder) : this(0, holder)

    constructor(fragment: SummaryFragment) : this(1, fragment)

    constructor(pieContainer: View) : this(5, pieContainer)

    override fun onChanged(value: Any?) {
        when (kind) {
            // The value must be a non-null Boolean, or the cast fails.
            0 -> AssetsLayoutHolder.onLayoutModeChanged(target as AssetsLayoutHolder, value as Boolean)
            1 -> SummaryFragment.refreshTotals(target as SummaryFragment, value as String?)
            2 -> (target as TypeStatsFragment).updateTypeList(value as List<TypeSumMoneyBean>)
            3 -> StatisticsHistActivity.updateRecords(target as StatisticsHistActivity, value as Int?)
            4 -> RankItemBinder.updatePieVisibility(target as RankItemBinder, value as Boolean)
            5 -> {
                val pieContainer = target as View
                val visible = value as Boolean
                // false uses GONE rather than INVISIBLE, so the hidden pie takes up no layout
                // space.
                if (visible) {
                    pieContainer.visibility = View.VISIBLE
                } else {
                    pieContainer.visibility = View.GONE
                }
            }

            else -> TypeManagerFragment.updateTypeList(target as TypeManagerFragment, value as List<RecordType>)
        }
    }
}
