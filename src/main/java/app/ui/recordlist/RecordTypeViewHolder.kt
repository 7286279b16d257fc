/*
 * Binds a record-type card that shows a category's icon and name, and highlights the card when the
 * observed selection is that category or one of its subcategories. bind looks up the views,
 * applies the default look and registers two RecordTypeCardObservers against RecordViewModel. One
 * watches the category's children, and the other watches the selection list that matches the
 * category's income or non-income type. The companion functions take the holder as self and change
 * its views through applyTypeSelection and updateSubtypeViews. showSubtypeDialog lists the
 * category and its subtypes in a SubtypeSelectDialog.
 */
package app.ui.recordlist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.assets.view.SubtypeClickListener
import card.BaseCard
import dialog.CustomDialog
import app.list.RecordPresenterAdapter
import model.ListItem
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.record.RecordViewModel
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import java.util.ArrayList

class RecordTypeViewHolder : BaseCard() {
    /**
     * These views are fetched again in every bind. The companion functions can run only after bind
     * has set them, because earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var typeIcon: ThemeIcon
    private lateinit var typeName: ThemeTextView
    private lateinit var typeContainer: ThemeRectRelativeLayout
    private lateinit var iconContainer: ThemeRectRelativeLayout
    private lateinit var subtypeContainer: ThemeIcon
    private lateinit var subtypeIcon: ThemeIcon

    override fun bind(listItem: ListItem) {
        typeIcon = itemView.findViewById(R.id.type_icon)
        typeName = itemView.findViewById(R.id.type_name)
        typeContainer =
            itemView.findViewById(R.id.record_type_container)
        iconContainer = itemView.findViewById(R.id.type_icon_container)
        subtypeContainer = itemView.findViewById(R.id.sub_container)
        subtypeIcon = itemView.findViewById(R.id.sub_icon)

        // The subtype views start hidden on each bind, and updateSubtypeViews shows them only for
        // a non-empty list. This way a recycled card does not keep the subtype button of the
        // category it showed before.
        subtypeContainer.visibility = View.GONE
        subtypeIcon.visibility = View.GONE

        val recordType = listItem.data as RecordType
        val recordViewModel = host.get(RecordViewModel::class.java)

        typeName.text = recordType.name
        with(typeIcon.context) {
            // The icon is resolved by drawable name at runtime, and getIdentifier returns 0 when
            // no drawable has that name.
            typeIcon.imageResId = resources.getIdentifier(
                recordType.imgName, "drawable",
                packageName
            )
        }
        typeContainer.setOnClickListener(AssetsClickHandler(recordType, recordViewModel))

        // 设置 主分类 对应的 子分类
        observeUntilRebind(recordViewModel.getTypesByParent(recordType.id), host.lifecycleOwner(), RecordTypeCardObserver(this, recordType, 0))

        // 按记录类型观察选中的分类
        if (recordType.type == RecordType.TYPE_INCOME) {
            // Income categories follow primaryTypes and every other type follows secondaryTypes,
            // so each card watches exactly one selection source besides its children.
            observeUntilRebind(recordViewModel.primaryTypes, host.lifecycleOwner(), RecordTypeCardObserver(this, recordType, 1))
        } else {
            observeUntilRebind(recordViewModel.secondaryTypes, host.lifecycleOwner(), RecordTypeCardObserver(this, recordType, 2))
        }
    }

    /**
     * Chooses between the highlighted and the plain look. For example, with recordType id 5, a
     * selected type with id 5, or with id 9 and parentId 5, is highlighted, while id 9 with
     * parentId 7 falls back to the plain look.
     */
    private fun applyTypeSelection(recordType: RecordType, selectedType: RecordType) {
        // 选中的是本分类或其子分类时高亮显示
        if (selectedType.id == recordType.id || selectedType.parentId == recordType.id) {
            typeIcon.colorMode = 0
            iconContainer.colorMode = 2

            typeName.colorMode = 2
            subtypeContainer.colorMode = 2
            subtypeIcon.colorMode = 0

            // While highlighted, the card shows the selected entry's name and icon, so picking a
            // subcategory replaces the parent's label on this card.
            typeName.text = selectedType.name
            with(host.context()) {
                typeIcon.imageResId = resources.getIdentifier(
                    selectedType.imgName, "drawable",
                    packageName
                )
            }
        } else {
            typeIcon.colorMode = 5
            iconContainer.colorMode = 1

            typeName.colorMode = 5
            subtypeContainer.colorMode = 1
            subtypeIcon.colorMode = 5

            // Restores the category's own name and icon, which undoes any earlier highlight that
            // swapped in a subcategory.
            typeName.text = recordType.name
            with(host.context()) {
                typeIcon.imageResId =
                    resources.getIdentifier(recordType.imgName, "drawable", packageName)
            }
        }
    }

    /**
     * Lists the given types in a RecyclerView through RecordPresenterAdapter, with one row per
     * type and a divider row between neighbouring rows. recordTypes must not be empty, because
     * last() throws NoSuchElementException on an empty list.
     */
    class SubtypeSelectDialog(
        private val recordTypes: List<RecordType>,
        context: Context
    ) : CustomDialog(context, R.layout.dialog_subtype_select, false, false) {

        init {
            val adapter = RecordPresenterAdapter()
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            // The height is sized for at most 6.5 rows. With 3 types it fits 3 rows and 2 divider
            // gaps exactly. With 8 types it uses 6.5, which gives 5.5 divider gaps and 6.5 row
            // heights, so half a row shows at the bottom.
            var lineHeight = recordTypes.size.toFloat()
            if (recordTypes.size > 6) {
                lineHeight = 6.5f
            }
            val layoutParams = findViewById<RecyclerView>(R.id.recycler_view).layoutParams
            // Rows plus the dividers between them: (rows - 1) dividers with their margins.
            layoutParams.height = ((lineHeight - 1) * (context.resources.getDimension(R.dimen.divider_line_height) +
                        context.resources.getDimension(R.dimen.divider_margin) * 2)
                + context.resources.getDimension(R.dimen.icon_background) * lineHeight).toInt()
            findViewById<RecyclerView>(R.id.recycler_view).layoutParams = layoutParams
            
            // The loop stops one short, so every type except the last is followed by a
            // ListItem(1002) divider. For three types this gives type, divider, type, divider,
            // type, and the last type is added below without a divider.
            for (i in 0 until recordTypes.size - 1) {
                val item = ListItem(1001, recordTypes[i], context, this)
                adapter.add(adapter.itemCount,item)

                val divider = ListItem(1002)
                adapter.add(adapter.itemCount,divider)
            }

            val item = ListItem(
                1001,
                recordTypes.last(),
                context,
                this@SubtypeSelectDialog
            )
            adapter.add(adapter.itemCount,item)
        }
    }

    companion object {
        @JvmStatic
        fun onRecordTypeSelected(self: RecordTypeViewHolder, recordType: RecordType,
                                 selectedType: RecordType) {
            self.applyTypeSelection(recordType, selectedType)
        }

        @JvmStatic
        fun showSubtypeDialog(recordType: RecordType, subtypes: List<RecordType>, self: RecordTypeViewHolder, clickView: View) {
            // The parent category goes first, so it is listed above its subtypes. This also keeps
            // the list non-empty, as SubtypeSelectDialog requires.
            val recordTypes: MutableList<RecordType> = ArrayList<RecordType>()
            recordTypes.add(recordType)
            recordTypes.addAll(subtypes)
            val dialog = SubtypeSelectDialog(recordTypes, self.host.context())
            dialog.show()
        }

        @JvmStatic
        fun updateSubtypeViews(self: RecordTypeViewHolder, recordType: RecordType, subtypes: List<RecordType>) {
            // An empty list hides the subtype button. Otherwise the click listener is replaced on
            // every update, so a click uses the most recent subtypes.
            if (subtypes.isEmpty()) {
                self.subtypeContainer.visibility = View.GONE
                self.subtypeIcon.visibility = View.GONE
            } else {
                self.subtypeIcon.visibility = View.VISIBLE
                self.subtypeContainer.visibility = View.VISIBLE
                self.subtypeContainer.setOnClickListener(
                    SubtypeClickListener(
                        recordType,
                        subtypes,
                        self
                    )
                )
            }
        }

        @JvmStatic
        fun onParentRecordTypeSelected(self: RecordTypeViewHolder, recordType: RecordType,
                                       selectedType: RecordType) {
            // This has the same effect as onRecordTypeSelected, because both delegate to
            // applyTypeSelection.
            self.applyTypeSelection(recordType, selectedType)
        }
    }
}
