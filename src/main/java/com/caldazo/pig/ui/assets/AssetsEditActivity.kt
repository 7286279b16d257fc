/*
 * Lets the user edit an asset's name, amount and remark and saves the result. onCreate reads the
 * Assets object passed as "key_assets" in the intent, fills the fields from it and attaches
 * AssetsEditClickListener to the positive and negative buttons with codes 0 and 1. onSaveClicked
 * validates the fields, writes them back into that same Assets object, converts the amount to
 * cents and passes it with the previous amount to AssetsViewModel before closing the activity.
 */
package com.caldazo.pig.ui.assets

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.util2.AnimationHelper
import app.util2.ViewQuery
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.ThemeEditText
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTabToolbar
import d1.MoneyFormatter
import java.math.BigDecimal
import java.math.RoundingMode

class AssetsEditActivity : PigBaseActivity() {
    /**
     * Set in onCreate from the intent; onSaveClicked reads it, so it must not be called before
     * onCreate has run, or the access throws.
     */
    private lateinit var assets: Assets

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assets_edit)
        val viewQuery = ViewQuery(window.decorView)
        (viewQuery.findView(R.id.toolbar) as ThemeTabToolbar).bindContent(null,
            ThemeTabToolbar.SimpleToolbarContent(resources.getString(R.string.modify))
        )
        // The cast throws when the extra is absent or not an Assets, so the starting intent must
        // carry one.
        assets = intent.getSerializableExtra("key_assets") as Assets
        val assetsIcon = findViewById<ThemeIcon>(R.id.assets_icon)
        // getIdentifier returns 0 when no drawable has that name.
        assetsIcon.setImageResId(resources.getIdentifier(assets.imgName, "drawable", packageName))
        val assetsName = findViewById<ThemeEditText>(R.id.assets_name)
        assetsName.setText(assets.name)
        // Focusing the name and moving the cursor to its end lets typing continue after the
        // existing text.
        assetsName.requestFocus()
        assetsName.setSelection(assetsName.text!!.length)
        val assetsMoney = findViewById<ThemeEditText>(R.id.assets_money)
        assetsMoney.setText(MoneyFormatter.formatAmount(assets.money))
        val assetsRemark = findViewById<ThemeEditText>(R.id.assets_remark)
        assetsRemark.setText(assets.remark)
        findViewById<ThemeRectRelativeLayout>(R.id.button_positive).setOnClickListener(AssetsEditClickListener(this, 0))
        findViewById<ThemeRectRelativeLayout>(R.id.button_negative).setOnClickListener(AssetsEditClickListener(this, 1))
    }

    override fun getStatusBarColor(): Int = ThemeManager.instance.primaryColor

    override fun getNavigationBarColor(): Int = ThemeManager.instance.primaryColor

    companion object {
        fun onSaveClicked(activity: AssetsEditActivity, view: View) {
            val name: ThemeEditText = activity.findViewById(R.id.assets_name)
            val money: ThemeEditText = activity.findViewById(R.id.assets_money)
            // Both fields are checked before deciding, so every empty field shakes at once, not
            // just the first.
            var ok = true
            if (name.text.isNullOrEmpty()) {
                AnimationHelper.shake(name)
                ok = false
            }
            if (money.text.isNullOrEmpty()) {
                AnimationHelper.shake(money)
                ok = false
            }
            if (ok) {
                // item is the activity's own Assets instance, changed in place; oldMoney is read
                // before the overwrite so the view model gets both the previous and the new
                // amount.
                val item = activity.assets
                val oldMoney = item.money
                item.name = name.text.toString()
                val remark: ThemeEditText = activity.findViewById(R.id.assets_remark)
                item.remark = remark.text.toString()
                val editText = money.text.toString()
                // Converts the entered yuan amount to cents
                val bigItem = try {
                    if (!TextUtils.isEmpty(editText)) {
                        // For example "12.345" times 100 gives 1234.5, and scale 0 with
                        // RoundingMode.DOWN truncates it to 1234; a non-numeric entry throws
                        // NumberFormatException, which shakes the field and returns without saving
                        // or finishing.
                        BigDecimal(editText).multiply(BigDecimal(100)).setScale(DEFAULT_VALUE, RoundingMode.DOWN)
                    } else {
                        BigDecimal.ZERO
                    }
                } catch (t: Exception) {
                    AnimationHelper.shake(money)
                    return
                }
                item.money = bigItem
                // The view model is obtained through the activity's store and scoped to this
                // activity.
                val assetsViewModel = ViewModelProviders.of(activity, activity.store).get(AssetsViewModel::class.java)
                assetsViewModel.updateAssetsMoney(oldMoney, item)
                activity.finish()
            }
        }

        /**
         * Scale used for the cents value: no decimal places.
         */
        const val DEFAULT_VALUE = 0
    }
}
