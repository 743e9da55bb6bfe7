package app.headlines.detail

import activities.HeadlinesBaseActivity
import analytics.EventNames
import android.os.Bundle
import app.core.AppContext
import helpers.HeadlineUtils
import nl.sentongo.brazil_noticias_mais.R
import popups.ServerErrorListener

class ServerErrorCallback(private val fragment: HeadlinesFragment) : ServerErrorListener {

    /**
     * Logs the chosen action only for the major list, then always opens the problem report with
     * the general error text.
     */
    override fun onReport() {
        fragment.activeFeed?.also {
            val activeSourceName = fragment.feedName(it)
            //Track the chosen action of the server error popup
            if (fragment.M == "Headlines_List_Fragment_Major") {
                val bundle = Bundle()
                bundle.putString("userAction".toString(), "report".toString())
                (fragment.parentActivity as HeadlinesBaseActivity).apply {
                    val issueId = EventNames.toEventName("ServerErrorPopup-" + activeSourceName)
                    firebaseAnalytics().logEvent(issueId, bundle)
                }
            }
        }

        HeadlineUtils.reportProblem(AppContext.context, AppContext.context!!.getString(R.string.error_general))
    }

    /**
     * Logs the choice as in onReport, then repeats the last request, so a retry uses the same
     * parameters that failed.
     */
    override fun onTryAgain() {
        fragment.activeFeed?.also {
            val activeSourceName = fragment.feedName(it)
            //Track the chosen action of the server error popup
            if (fragment.M == "Headlines_List_Fragment_Major") {
                val bundle = Bundle()
                bundle.putString("userAction".toString(), "tryAgain".toString())
                (fragment.parentActivity as HeadlinesBaseActivity).apply {
                    val issueId = EventNames.toEventName("ServerErrorPopup-" + activeSourceName)
                    firebaseAnalytics().logEvent(issueId, bundle)
                }
            }
        }

        //"Try again" tapped; run the last request once more
        fragment.requestHeadlines(fragment.lastRequest)
    }

    /**
     * Cancel only logs the choice; no request is repeated.
     */
    override fun onCancel() {
        fragment.activeFeed?.also {
            val activeSourceName = fragment.feedName(it)
            //Track the chosen action of the server error popup
            if (fragment.M == "Headlines_List_Fragment_Major") {
                val bundle = Bundle()
                bundle.putString("userAction".toString(), "cancel".toString())
                (fragment.parentActivity as HeadlinesBaseActivity).apply {
                    val issueId = EventNames.toEventName("ServerErrorPopup-" + activeSourceName)
                    firebaseAnalytics().logEvent(issueId, bundle)
                }
            }
        }
    }
}
