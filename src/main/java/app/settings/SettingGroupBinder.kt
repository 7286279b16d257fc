/*
 * Binds one of two settings rows, chosen by the constructor's type. Type 0 sizes, colors and shows
 * or hides a spacer view from the ListItem's data, extra and flag. Any other type rebuilds the
 * about group: rate, more and about rows, plus a privacy row when data is set, each opening an
 * external page on click.
 */
package app.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import card.BaseCard
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeColorView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem
import app.util2.ViewUtils

class SettingGroupBinder(val type: Int) : BaseCard() {

    override fun bind(model: ListItem) {
        when (type) {
            0 -> {
                val header = view.findViewById<View>(R.id.header_footer) as ThemeColorView

                // data is the height in pixels as an Int; null falls back to divider_height.
                if (model.data != null) {
                    header.layoutParams.height = model.data as Int
                } else {
                    header.layoutParams.height = header.context.resources
                        .getDimensionPixelOffset(R.dimen.divider_height)
                }

                if (model.extra != null) {
                    // extra is passed to setColorMode as an Int, with 0 when it is absent.
                    header.setColorMode(model.extra as Int)
                } else {
                    header.setColorMode(0)
                }

                // Any non-null flag hides the spacer with INVISIBLE, which, unlike GONE, keeps its
                // height in the layout.
                header.visibility = if (model.flag != null) View.INVISIBLE else View.VISIBLE
            }

            else -> {
                val group = view.findViewById<View>(R.id.item_container) as ViewGroup

                val groupTitle = view.findViewById<View>(R.id.setting_group_title) as ThemeTextView
                // Clearing the container first keeps a rebind from stacking a second copy of the
                // rows.
                group.removeAllViews()

                groupTitle.setText(R.string.setting_group_about)

                // The rows are added in this order, which fixes their order on screen; the privacy
                // row, if any, comes last.
                val ratingItem = ViewUtils.inflate(host.context, R.layout.setting_item_go)
                val moreItem = ViewUtils.inflate(host.context, R.layout.setting_item_go)
                val aboutItem = ViewUtils.inflate(host.context, R.layout.setting_item_desc)

                group.addView(ratingItem)
                group.addView(moreItem)
                group.addView(aboutItem)

                ratingItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_rate)
                ratingItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_rate_title)
                ratingItem.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_rate_content)

                moreItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.setting_item_developer)
                moreItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_more_title)
                moreItem.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_more_content)

                aboutItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_about)
                aboutItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_about_title)
                val aboutContent = aboutItem.findViewById<ThemeTextView>(R.id.item_content)
                val aboutPrefix = ratingItem.context.resources.getString(R.string.setting_about_content)
                val context = ratingItem.context
                // The about text is the setting_about_content string followed by the app's
                // versionName. If the package lookup throws, the stack trace is printed and no
                // version is appended.
                val versionName = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                aboutContent.setText(aboutPrefix + versionName)

                ratingItem.setOnClickListener {
                    try {
                        // Opens the store page for this app's own package through a market: URI;
                        // if nothing can handle it, the exception is caught and the click does
                        // nothing.
                        it.context.startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + it.context.packageName)
                        ))
                    } catch (e: Exception) {
                    }
                }
                moreItem.setOnClickListener {
                    try {
                        it.context.startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://apps.example/developer")
                        ))
                    } catch (e: Exception) {
                    }
                }

                // The privacy row reuses this ListItem with ClickActionListener kind 0, so a
                // non-null data must be the URL String to open.
                if (model.data != null) {
                    val privacyItem = ViewUtils.inflate(host.context, R.layout.setting_item_go)
                    group.addView(privacyItem)
                    privacyItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_privacy)
                    privacyItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_privacy_title)
                    privacyItem.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_privacy_content)
                    privacyItem.setOnClickListener(ClickActionListener(model, 0))
                }
            }
        }
    }
}
