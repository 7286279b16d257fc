/*
 * Builds the row presenter for each integer view type of a WRecyclerView. createBinder inflates a
 * layout into the parent, wraps its root in a GroupPresenter and adds one presenter or holder that
 * serves that row. The types sit in numeric ranges (1000s, 1100s, 1200s, 1300s and 1400s), and
 * each range takes its holders from a single package. Several types share a layout or a holder
 * class and differ only in the other one, or in the integer passed to the binder. Types 1003,
 * 1204, 1206, 1207, 1208 and 1404 also appear in ItemMoveCallback.onMove as items that cannot be
 * dragged or dropped onto.
 */
package app.list

import android.view.View
import android.view.ViewGroup
import com.caldazo.pig.R
import com.caldazo.walkr.view.WRecyclerView
import app.util2.ViewUtils
import presenter.GroupPresenter
import app.ui.overview.HistItemBinder
import app.ui.overview.SumItemBinder
import app.ui.overview.RankItemBinder
import app.ui.overview.SubtypePieHolder
import app.ui.overview.SubtypeItemHolder
import app.ui.overview.RecordTypeToggleHolder
import app.pig.handlers.AssetsItemBinder
import app.pig.handlers.AssetsSummaryHolder
import app.pig.handlers.AssetsLayoutHolder
import app.pig.handlers.AssetsItemHolder
import app.pig.handlers.ModifyRecordHolder
import app.pig.handlers.AssetsPieHolder
import app.type.list.CategoryHolder
import app.type.list.TypeItemHolder
import app.type.list.TypeDetailHolder
import app.type.list.TypeHolder
import app.type.list.SubTypeHolder
import app.ui.recordlist.RecordTypeViewHolder
import app.ui.recordlist.TypeManageLauncher
import app.ui.recordlist.ReimburseItemHolder
import app.ui.recordlist.ReimburseSummaryHolder
import app.ui.recordlist.TransferRecordViewHolder
import app.ui.recordlist.RecordHeaderPresenter
import app.ui.recordlist.RecordItemPresenter
import app.ui.recordlist.RecordSubtypePresenter
import app.backup.ExportSettingHolder
import app.backup.WebDavSettingItem
import app.backup.GoogleDriveSettingGroup
import app.backup.ManageSettingsGroup
import app.backup.CustomSettingsItem

class RecordPresenterAdapter : WRecyclerView.RecyclerAdapter() {

    /**
     * Every branch casts the inflated root to ViewGroup, so a layout whose root is not a ViewGroup
     * throws ClassCastException here. Each call inflates a fresh view tree and creates new
     * presenter objects, and nothing is cached between calls.
     */
    override fun createBinder(parent: ViewGroup, viewType: Int): GroupPresenter {
        return when (viewType) {
            1000 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.record_type_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(RecordTypeViewHolder())
                }
            }
            1001 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.dialog_subtype_select_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(RecordSubtypePresenter())
                }
            }
            // This is the only mapped type whose GroupPresenter gets no presenter added, so only
            // the inflated divider layout makes up the row.
            1002 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.dialog_type_divider) as ViewGroup
                GroupPresenter(viewGroup)
            }
            // Type 1003 is one of the types that ItemMoveCallback.onMove refuses to move, so this
            // row keeps its place while other rows are dragged.
            1003 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.record_type_setting) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(TypeManageLauncher())
                }
            }
            1004 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.layout_record_transfer) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(TransferRecordViewHolder())
                }
            }
            1005 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.layout_record_header) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(RecordHeaderPresenter())
                }
            }
            1006 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.layout_record_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(RecordItemPresenter())
                }
            }
            1007 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.layout_record_reimburse) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(ReimburseItemHolder())
                }
            }
            1010 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.layout_reimburse_summary) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(ReimburseSummaryHolder())
                }
            }
            1100 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.statistic_hist_view) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(HistItemBinder())
                }
            }
            // The same SumItemBinder class serves two rows: it gets 0 here and 1 for type 1105,
            // which inflates swipe_hist_item instead.
            1101 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.statistic_curve_view) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(SumItemBinder(0))
                }
            }
            1102 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.statistic_type_view) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(RankItemBinder())
                }
            }
            1103 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.statistics_subtype_pie) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(SubtypePieHolder())
                }
            }
            1104 -> {
                // Type 1206 reuses layout_rank_item with AssetsItemBinder(1), so editing that
                // layout changes both rows.
                val viewGroup = ViewUtils.inflate(parent, R.layout.layout_rank_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(SubtypeItemHolder())
                }
            }
            1105 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.swipe_hist_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(SumItemBinder(1))
                }
            }
            1106 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.swipe_hist_type) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(RecordTypeToggleHolder())
                }
            }
            // Types 1200 and 1201 both use AssetsItemHolder and differ only in layout (assets_item
            // versus assets_item_small), so the one holder is bound to both layouts.
            1200 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsItemHolder())
                }
            }
            1201 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_item_small) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsItemHolder())
                }
            }
            // The integer picks the binder's variant. This row passes 0, while type 1206 passes 1
            // on the rank layout.
            1202 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_type_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsItemBinder(0))
                }
            }
            1203 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_modify_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(ModifyRecordHolder())
                }
            }
            // Types 1204 and 1205 share AssetsPieHolder over different layouts. Only 1204 is on
            // ItemMoveCallback's fixed list, so 1205 is not refused for its type.
            1204 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_pie) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsPieHolder())
                }
            }
            1205 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_pie_detail) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsPieHolder())
                }
            }
            1206 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.layout_rank_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsItemBinder(1))
                }
            }
            // Types 1207 and 1208, like 1204 and 1206, are refused by ItemMoveCallback.onMove, so
            // these rows stay put during drags.
            1207 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_curve_summary) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsSummaryHolder())
                }
            }
            1208 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.assets_indicator) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(AssetsLayoutHolder())
                }
            }
            // Types 1302 to 1306 all inflate setting_group_flat, and only the added settings class
            // differs between them.
            1302 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.setting_group_flat) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(ExportSettingHolder())
                }
            }
            1303 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.setting_group_flat) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(ManageSettingsGroup())
                }
            }
            1304 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.setting_group_flat) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(CustomSettingsItem())
                }
            }
            1305 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.setting_group_flat) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(WebDavSettingItem())
                }
            }
            1306 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.setting_group_flat) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(GoogleDriveSettingGroup())
                }
            }
            // Of types 1400 to 1404, only 1404 is among ItemMoveCallback's fixed types.
            1400 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.record_type_category) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(CategoryHolder())
                }
            }
            1401 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.type_add) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(TypeItemHolder())
                }
            }
            1402 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.type_manager_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(TypeDetailHolder())
                }
            }
            1403 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.dialog_subtype_item) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(TypeHolder())
                }
            }
            1404 -> {
                val viewGroup = ViewUtils.inflate(parent, R.layout.dialog_subtype_add) as ViewGroup
                GroupPresenter(viewGroup).apply {
                    add(SubTypeHolder())
                }
            }
            else -> {
                // Any unmapped view type gets a bare View built from the parent's context and no
                // presenter, so it yields an empty row instead of throwing.
                GroupPresenter(View(parent.context))
            }
        }
    }
}
