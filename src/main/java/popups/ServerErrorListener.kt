package popups

/** Told which answer the server-error dialog got. */
interface ServerErrorListener {
    /**
     * onReport answers the positive button, onTryAgain the neutral one and onCancel the negative
     * one, as ServerErrorDialog wires them.
     */
    fun onReport()
    fun onTryAgain()
    fun onCancel()
}
