package review

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.logReviewAction
import app.tasks.AppPreferences

/**
 * "Yes" in the review prompt: remembers that the app was reviewed, so the prompt stops, and opens
 * the app's store page.
 */
class ReviewAcceptListener(private val activity: Activity, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        logReviewAction("Yes")
        // The flag is written before the store page opens, so it is set even if the page fails to
        // open.
        AppPreferences.preferences.edit().putBoolean("app_reviewed", true).apply()
        // The market scheme needs an installed store app; without one, startActivity throws and
        // the web page opens instead.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // This second call is not guarded, so it throws if nothing handles the https link
            // either.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
        dialog.dismiss()
    }
}
