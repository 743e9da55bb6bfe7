package app.actions

/**
 * The actions of a headlines list's options dialog.
 */
interface HeadlineActions {
    fun onShareClicked()
    fun onOpenLinkClicked()
    fun onRefresh()
    fun onFilterClicked()
    /**
     * The message may be null, so implementations must accept a report without one.
     */
    fun onReport(message: String?)
}
