/*
 * Wraps PendingIntent creation and a launch-or-store chain. openApp asks the package manager for a
 * launch intent and falls back to openStore, which tries the market scheme before the Play web
 * page. Every intent started here carries FLAG_ACTIVITY_NEW_TASK, so a context that is not an
 * activity can start it.
 */
package app.util2

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Intents that open an activity later (widgets) or another app now.
 */
object PendingIntents {

    @JvmStatic
    fun getActivity(context: Context, intent: Intent, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /** Starts the app [packageName] if it is installed, else opens its store page. */
    @JvmStatic
    fun openApp(context: Context, packageName: String?) {
        // A null package, or one without a launcher activity, yields no launch intent, so the
        // store page opens instead.
        val launch = packageName?.let { context.packageManager.getLaunchIntentForPackage(it) }
        if (launch == null) openStore(context, packageName)
        else context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the store page of [packageName]: in the store app, else on the web. */
    @JvmStatic
    fun openStore(context: Context, packageName: String?) {
        try {
            // If no app handles market: links, startActivity throws ActivityNotFoundException and
            // the web link is tried next; if nothing handles that either, its exception reaches
            // the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @JvmStatic
    fun startPackage(activity: Activity, packageName: String?) = openApp(activity, packageName)
}
