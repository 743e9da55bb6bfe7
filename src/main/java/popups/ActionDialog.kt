package popups

import android.app.Activity
import android.content.Context
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * A popup at the bottom of the screen that stays until it is answered: its action (the neutral
 * label) is the retry, and swiping it away is the negative answer. The positive label is not shown,
 * a snackbar having room for one action.
 */
class ActionDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val positive: String,
    private val negative: String,
    private val neutral: String,
    private val listener: SnackbarActionListener
) {
    fun show(): Snackbar {
        // Throws ClassCastException when the context is not an Activity.
        val content = (context as Activity).findViewById<android.view.View>(android.R.id.content)
        val snackbar = Snackbar.make(content, "$title\n$message", Snackbar.LENGTH_INDEFINITE)
        // Tapping the action dismisses the snackbar with an action event, which is not a swipe, so
        // the negative answer is not also sent.
        snackbar.setAction(neutral) { listener.onNeutralButtonClicked(snackbar) }
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                // Other dismissals, such as a newer snackbar replacing this one, reach no listener
                // method.
                if (event == DISMISS_EVENT_SWIPE) listener.onNegativeButtonClicked(transientBottomBar)
            }
        })
        snackbar.show()
        return snackbar
    }
}
