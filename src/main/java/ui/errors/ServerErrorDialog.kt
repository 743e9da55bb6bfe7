/*
 * Builds and shows an AlertDialog in one call, themed from the stored app theme, with each of its
 * three buttons calling one ServerErrorListener method. It returns the shown dialog so the caller
 * can dismiss it.
 */
package ui.errors

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.tasks.AppPreferences
import nl.sentongo.brazil_noticias_mais.R
import popups.ServerErrorListener

/**
 * Tells that the server could not be reached: report the problem (positive), cancel, or try again
 * (neutral).
 */
class ServerErrorDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val positive: String,
    private val cancel: String,
    private val neutral: String,
    private val listener: ServerErrorListener
) {
    fun show(): AlertDialog {
        // Theme 0 selects the light dialog style; every other stored value selects the dark one.
        val theme = if (AppPreferences.getAppTheme() == 0) R.style.AppThemeLight_AlertDialogTheme else R.style.AppThemeDark_AlertDialogTheme
        // Each button lambda only calls the listener, because AlertDialog closes itself after a
        // button press.
        return AlertDialog.Builder(context, theme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> listener.onReport() }
            .setNegativeButton(cancel) { _, _ -> listener.onCancel() }
            .setNeutralButton(neutral) { _, _ -> listener.onTryAgain() }
            .show()
    }
}
