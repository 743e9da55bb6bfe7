/*
 * Handles the three actions of MainActivity's server-error popup. Each action logs its own tracker
 * event. Try Again then reloads content with the partial-reset flag taken from the activity's
 * intent, and Report opens the report dialog with the general error text.
 */
package com.valtedor.news.view_layer.home.activities

import callbacks.ServerErrorPopupCallback

import app.core.AppContext

import nl.sentongo.brazil_noticias_mais.R

import ui.dialogs.DialogUtils

class ServerErrorCallback(val activity: MainActivity) : ServerErrorPopupCallback {

    override fun onCancel() {
        activity.getTracker().logEvent("ServerErrorPopup_MainActivity_Cancel", null)
    }

    override fun onTryAgain() {
        activity.getTracker().logEvent("ServerErrorPopup_MainActivity_TryAgain", null)
        activity.loadContent(activity.isPartialReset(activity.intent))
    }

    override fun showErrorMessage() {
        activity.getTracker().logEvent("ServerErrorPopup_MainActivity_Report", null)
        DialogUtils.showReportDialog(AppContext.context,
            AppContext.context!!.getString(R.string.error_general)
        )
    }
}
