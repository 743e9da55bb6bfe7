package dialogs

/** Told how a [common.ConfirmationDialog] was answered. */
interface ServerErrorCallback {
    fun onCancel()
    /**
     * Called both for the neutral button and for cancelling the dialog.
     */
    fun onDismiss()
    fun onConfirm()
}
