/*
 * Builds the screen for adding or editing a record type by choosing an icon and entering a name.
 * initViews reads the kind, the type being edited and an optional parent type from the arguments,
 * then wires the toolbar, the save button and the icon preview. initData fills a five-column grid
 * from the view model and preselects one icon. The selection lives in the activity-scoped
 * TypeViewModel's items LiveData, so the preview observer and onSaveClick both read what the list
 * last stored there.
 */
package com.caldazo.pig.ui.type

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.pig.base.BaseFragment
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.presenter.MixedLayoutManager
import com.caldazo.walkr.theme.ThemeEditText
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTabToolbar
import model.ListItem
import app.util2.ViewQuery
import app.util2.AnimationHelper

class TypeAddFragment : BaseFragment() {

    /**
     * Activity-scoped, so items is shared with anything else in the same activity that asks for
     * TypeViewModel.
     */
    private lateinit var viewModel: TypeViewModel
    private var type = RecordType.TYPE_EXPENSES
    /**
     * Set when an existing type is being edited; its name and icon are preselected.
     */
    private var recordType: RecordType? = null
    /**
     * Parent type; when present, saving adds a child under its id instead of saving a top-level
     * type.
     */
    private var subRecordType: RecordType? = null

    override fun getLayoutId(): Int = R.layout.fragment_add_type

    override fun initViews() {
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(TypeViewModel::class.java)
        // getInt without a default yields 0 if key_type is absent.
        type = arguments!!.getInt("key_type")
        recordType = arguments!!.getSerializable("key_record_type") as RecordType?
        subRecordType = arguments!!.getSerializable("key_record_sub_type") as RecordType?

        ViewQuery(root).findView<ThemeTabToolbar>(R.id.toolbar).bindContent(
            null,
            TypeTabConfig(type)
        )

        requireView()
            .findViewById<ThemeRectRelativeLayout>(R.id.save_container)
            .setOnClickListener { onSaveClick(this, it) }
        recordType?.let {
            requireView().findViewById<ThemeEditText>(R.id.type_name).setText(it.name)
        }
        // Fires whenever the selected icon changes. The preview resolves the drawable by its name,
        // and getIdentifier returns 0 when no drawable has that name.
        viewModel.items.observe(this, Observer {
            requireView()
                .findViewById<ThemeIcon>(R.id.type_icon)
                .setImageResId(
                    context!!.resources
                        .getIdentifier(it!!.imgName, "drawable", context!!.packageName)
                )
        })
    }

    override fun initData() {
        // Items whose data is a TypeCategory span all five columns, acting as section rows between
        // icon cells.
        recyclerView.layoutManager = object : MixedLayoutManager(context!!, 5, adapter) {
            override fun isFullSpan(position: Int): Boolean {
                return this@TypeAddFragment.adapter.getItem(position).data is TypeCategory
            }
        }
        viewModel.getTypeDetails(type).observe(this, Observer {
            val list = it!!
            // Preselect the icon of the edited type, or the first icon when adding a new one
            if (recordType != null) {
                // If the edited type's imgName matches no TypeItem, nothing is checked and items
                // keeps its previous value.
                for (item in list) {
                    if (item is TypeItem && item.imgName == recordType!!.imgName) {
                        item.isChecked = true
                        viewModel.items.value = item
                        break
                    }
                }
            } else {
                for (item in list) {
                    if (item is TypeItem) {
                        item.isChecked = true
                        viewModel.items.value = item
                        break
                    }
                }
            }
            // Entries are appended after whatever the adapter already holds.
            for (item in list) {
                // 1401: selectable icon, 1400: any other entry
                adapter.insert(
                    adapter.getDataSize(),
                    ListItem(
                        if (item is TypeItem) 1401 else 1400
                    ).apply { data = item }
                )
            }
            adapter.notifyDataSetChanged()
        })
    }

    companion object {
        @JvmStatic
        fun onSaveClick(holder: TypeAddFragment, it: View) {
            // Runs only when the name is non-empty; otherwise the field shakes and nothing is
            // saved.
            with(holder) {
                val typeName = requireView().findViewById<ThemeEditText>(R.id.type_name)
                val name = typeName.text
                if (name == null || name.isEmpty()) {
                    AnimationHelper.shake(requireView().findViewById<ThemeEditText>(R.id.type_name))
                } else {
                    val subType = subRecordType
                    if (subType != null) {
                        // items.value must be set by now, which the preselection in initData does
                        // once the detail list arrives; the !! throws if that list held no
                        // TypeItem.
                        viewModel.addType(
                            subType.id,
                            type,
                            viewModel.items.value!!.imgName,
                            requireView().findViewById<ThemeEditText>(R.id.type_name).text.toString()
                        )
                        activity?.finish()
                    } else {
                        // recordType is passed through as is, null when adding a new type.
                        viewModel.saveType(
                            recordType,
                            type,
                            viewModel.items.value!!.imgName,
                            requireView().findViewById<ThemeEditText>(R.id.type_name).text.toString()
                        )
                        activity?.finish()
                    }
                }
            }
        }
    }
}
