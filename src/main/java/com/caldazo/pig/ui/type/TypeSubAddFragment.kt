/*
 * Lets the user add a sub-type beneath a parent RecordType, showing a five-column grid of titles
 * and type items and saving a name with the chosen icon. The selection lives in a LiveData on an
 * activity-scoped view model: the list observer in observeData sets it, and the observer in
 * initViews redraws the preview icon from its drawable name. observeData relies on viewModel and
 * recordType, which initViews assigns.
 */
package com.caldazo.pig.ui.type

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import app.pig.base.BaseFragment
import model.ListItem
import com.caldazo.walkr.presenter.MixedLayoutManager
import com.caldazo.walkr.theme.ThemeEditText
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTabToolbar
import com.caldazo.walkr.theme.ThemeTextView
import app.util2.ViewQuery
import app.util2.ViewUtils

class TypeSubAddFragment : BaseFragment() {
  private lateinit var viewModel: TypeSubAddViewModel
  private var recordType = RecordType.DEFAULT_TYPE
  private var parentRecordType: RecordType? = null

  override fun getLayoutId(): Int = R.layout.fragment_add_subtype

  override fun initViews() {
    val activity = activity!!
    // Scoped to the host activity, so the selection LiveData is shared with anything else using
    // that activity's view model store.
    viewModel = ViewModelProviders.of(activity, viewModelFactory)[TypeSubAddViewModel::class.java]

    // No DEFAULT_TYPE fallback here; the activity always supplies the key.
    recordType = arguments!!.getInt("key_type")
    parentRecordType = arguments!!.getSerializable(
      "key_record_type"
    ) as RecordType?
    val toolbar = ViewQuery(root).findView(R.id.toolbar) as ThemeTabToolbar
    toolbar.setupToolbar(null, TypeToolbarAction(recordType))
    requireView().findViewById<ThemeRectRelativeLayout>(R.id.save_container).setOnClickListener {
      val typeName = requireView().findViewById<ThemeEditText>(R.id.type_name)
      // Null or empty text only warns; nothing is saved and the screen stays open.
      if (typeName.text.isNullOrEmpty()) {
        ViewUtils.warnEmpty(typeName)
        return@setOnClickListener
      }
      // Stores the parent's id, the type, the selected item's icon name and the typed name, then
      // closes the activity.
      viewModel.saveType(
        parentRecordType!!.id,
        recordType,
        viewModel.getSelectedItem().value!!.iconName,
        typeName.text.toString()
      )
      this.activity?.finish()
    }
    requireView().findViewById<ThemeTextView>(R.id.top_level).text = parentRecordType!!.name
    viewModel.getSelectedItem().observe(this) { data ->
      requireView().findViewById<ThemeIcon>(R.id.type_icon).setImageResId(
        context!!.resources.getIdentifier(
          data!!.iconName, "drawable", context!!.packageName
        )
      )
    }
  }

  override fun observeData() {
    rvMain.layoutManager = object : MixedLayoutManager(context!!, 5, adapter) {
      // Title rows span all five columns; type items take one cell each.
      override fun isFullSpan(position: Int): Boolean =
        adapter.getModel(position).data is TypeTitleItem
    }
    viewModel.getTypeList(recordType).observe(this) {
      // The first type item starts out selected.
      for (data in it) {
        if (data is TypeItemData) {
          // Only the first TypeItemData found is flagged and published as the selection.
          data.selected = true
          (viewModel.getSelectedItem() as MutableLiveData<TypeItemData>).m(data)
          break
        }
      }

      // 1401 holds a type item, 1400 a title.
      for (data in it) {
        if (data is TypeItemData) {
          adapter.addModel(ListItem(1401).apply { this.data = data })
        } else {
          adapter.addModel(ListItem(1400).apply { this.data = data })
        }
      }
      adapter.f()
    }
  }
}
