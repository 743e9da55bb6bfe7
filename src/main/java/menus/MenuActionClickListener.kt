package menus

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.actions.HeadlineActions

/**
 * A row of a headlines list's options dialog: closes the dialog, then runs its action (0 share,
 * 1 edit the sources, 2 refresh, 3 open the website), or reports a problem with [report].
 */
class MenuActionClickListener private constructor(
    private val actions: HeadlineActions,
    private val dialog: AlertDialog,
    private val action: Int,
    private val report: String?,
) : View.OnClickListener {

    constructor(key: String, actions: HeadlineActions, dialog: AlertDialog, action: Int) : this(actions, dialog, action, null)

    constructor(actions: HeadlineActions, report: String, dialog: AlertDialog) : this(actions, dialog, REPORT, report)

    override fun onClick(v: View?) {
        // Closed first for every action; an unknown action number only closes the dialog.
        dialog.dismiss()
        when (action) {
            0 -> actions.onShareClicked()
            1 -> actions.onFilterClicked()
            2 -> actions.onRefresh()
            3 -> actions.onOpenLinkClicked()
            REPORT -> actions.onReport(report)
        }
    }

    private companion object {
        /**
         * -1 stays clear of the action numbers 0 to 3.
         */
        const val REPORT = -1
    }
}
