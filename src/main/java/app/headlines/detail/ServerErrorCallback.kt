package app.headlines.detail

import com.valtedor.news.view_layer.headlines.activities.HeadlinesBaseActivity
import app.analytics.sanitizeName
import android.os.Bundle
import app.core.AppContext
import ui.dialogs.DialogUtils
import nl.sentongo.brazil_noticias_mais.R
import popups.ServerErrorListener

internal class ServerErrorCallback(private val fragment: HeadlinesListFragment) : ServerErrorListener {

    /**
     * Logs the chosen action only for the major list, then always opens the problem report with
     * the general error text.
     */
    override fun onReport() {
        fragment.viewContext?.also {
            val activeSourceName = fragment.buildSourceKey(it)
            //Track the chosen action of the server error popup
            if (fragment.tag == "Headlines_List_Fragment_Major") {
                val bundle = Bundle()
                bundle.putString("userAction".toString(), "report".toString())
                (fragment.activity as HeadlinesBaseActivity).apply {
                    val issueId = sanitizeName("ServerErrorPopup-" + activeSourceName)
                    analytics.logEvent(issueId, bundle)
                }
            }
        }

        DialogUtils.showReportDialog(fragment.requireActivity(), AppContext.context!!.getString(R.string.error_general))
    }

    /**
     * Logs the choice as in onReport, then fetches again with the list's current source filter.
     */
    override fun onTryAgain() {
        fragment.viewContext?.also {
            val activeSourceName = fragment.buildSourceKey(it)
            //Track the chosen action of the server error popup
            if (fragment.tag == "Headlines_List_Fragment_Major") {
                val bundle = Bundle()
                bundle.putString("userAction".toString(), "tryAgain".toString())
                (fragment.activity as HeadlinesBaseActivity).apply {
                    val issueId = sanitizeName("ServerErrorPopup-" + activeSourceName)
                    analytics.logEvent(issueId, bundle)
                }
            }
        }

        //"Try again" tapped; run the last request once more
        fragment.fetchHeadlines(fragment.defaultSources)
    }

    /**
     * Cancel only logs the choice; no request is repeated.
     */
    override fun onCancel() {
        fragment.viewContext?.also {
            val activeSourceName = fragment.buildSourceKey(it)
            //Track the chosen action of the server error popup
            if (fragment.tag == "Headlines_List_Fragment_Major") {
                val bundle = Bundle()
                bundle.putString("userAction".toString(), "cancel".toString())
                (fragment.activity as HeadlinesBaseActivity).apply {
                    val issueId = sanitizeName("ServerErrorPopup-" + activeSourceName)
                    analytics.logEvent(issueId, bundle)
                }
            }
        }
    }
}
