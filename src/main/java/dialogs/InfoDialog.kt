/*
 * Builds a themed AlertDialog whose single positive button always dismisses it. For kind 1 the
 * button first sends the user to the app's store listing, chosen by this package's name.
 */
package dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.tasks.AppPreferences
import nl.sentongo.brazil_noticias_mais.R

/**
 * A message with one OK button. Kind 1 (an update is out) opens the app's store page on OK.
 */
class InfoDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val okLabel: String,
    private val kind: Int
) {
    fun show(): AlertDialog {
        // Theme 0 picks the light alert style; any other value picks the dark one.
        val theme = if (AppPreferences.getAppTheme() == 0) R.style.AppThemeLight_AlertDialogTheme else R.style.AppThemeDark_AlertDialogTheme
        return AlertDialog.Builder(context, theme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okLabel) { dialog, _ ->
                if (kind == 1) {
                    // The market: scheme is tried first. If no activity handles it, the catch
                    // opens the same listing over https instead.
                    val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    try {
                        context.startActivity(store)
                    } catch (e: ActivityNotFoundException) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
                    }
                }
                // This runs after either branch, so the dialog closes once the store page has been
                // launched.
                dialog.dismiss()
            }
            .show()
    }
}
