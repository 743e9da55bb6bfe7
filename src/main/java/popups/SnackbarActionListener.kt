package popups

import com.google.android.material.snackbar.Snackbar

/**
 * Told which action of an [ActionDialog] was taken.
 */
abstract class SnackbarActionListener {
    abstract fun onNeutralButtonClicked(snackBar: Snackbar)
    /**
     * Called only when the snackbar is swiped away; it receives that snackbar.
     */
    abstract fun onNegativeButtonClicked(snackBar: Snackbar)
}
