/*
 * Hosts a TypeSubAddFragment that fills the window content, copying the int "key_type" and the
 * serializable parent RecordType from the launching intent into the fragment's arguments under the
 * same keys.
 */
package com.caldazo.pig.ui.type

import android.os.Bundle
import app.util2.ViewUtils
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.base.PigBaseActivity
import shared.theme.lookup.util.ThemeOutline

class TypeSubAddActivity : PigBaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Falls back to RecordType.DEFAULT_TYPE when the launcher sent no "key_type".
    val recordType = intent.getIntExtra(
      "key_type", RecordType.DEFAULT_TYPE
    )
    // Missing extra yields null, which is forwarded unchanged.
    val parentRecordType = intent.getSerializableExtra("key_record_type") as RecordType?

    val fragment = TypeSubAddFragment().apply {
      arguments = Bundle().apply {
        putInt("key_type", recordType)
        putSerializable("key_record_type", parentRecordType)
      }
    }
    supportFragmentManager.beginTransaction()
      .g(android.R.id.content, fragment)
      .d()
  }

  override fun onPause() {
    super.onPause()
    // Runs on every pause, including when the fragment finishes the activity after saving.
    ViewUtils.hideKeyboard(this)
  }

  override fun getThemeStyle(): Int = ThemeOutline.themeValue("ThemeManager.getInstance()")

  override fun getThemeColor(): Int = ThemeOutline.themeValue("ThemeManager.getInstance()")
}
