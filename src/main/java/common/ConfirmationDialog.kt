package common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.tasks.AppPreferences
import dialogs.ServerErrorCallback
import nl.sentongo.brazil_noticias_mais.R

/**
 * Asks to confirm an action: the positive button confirms, the negative one cancels, and closing
 * the dialog otherwise dismisses it. A null [neutral] shows no third button.
 */
class ConfirmationDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val negative: String,
    private val positive: String,
    private val neutral: String?,
    private val callback: ServerErrorCallback
) {
    fun show(): AlertDialog {
        // Theme 0 is light and any other value is dark, as in BaseActivity.
        val theme = if (AppPreferences.getAppTheme() == 0) R.style.AppThemeLight_AlertDialogTheme else R.style.AppThemeDark_AlertDialogTheme
        val builder = AlertDialog.Builder(context, theme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> callback.onConfirm() }
            .setNegativeButton(negative) { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onDismiss() }
        // The neutral button and cancelling both call onDismiss, so the callback cannot tell them
        // apart. Button clicks do not trigger the cancel listener.
        if (neutral != null) builder.setNeutralButton(neutral) { _, _ -> callback.onDismiss() }
        return builder.show()
    }
}
