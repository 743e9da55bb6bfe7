/*
 * Shares a headline's title and link as plain text through the system share chooser, and logs the
 * share through the host's analytics.
 */
package app.headlines.detail

import com.valtedor.news.view_layer.headlines.activities.HeadlinesBaseActivity
import android.content.Intent
import android.view.View
import app.core.AppContext
import items.SharedHeadline
import nl.sentongo.brazil_noticias_mais.R

/**
 * The host activity is read through detailFragment and must be a HeadlinesBaseActivity.
 */
class ShareClickListener(val detailFragment: HeadlineDetailFragment,
                         val shareContent: SharedHeadline) : View.OnClickListener
{
	override fun onClick(v: View)
	{
		//Share button clicked
		(detailFragment.activity as HeadlinesBaseActivity).analytics.logEvent("HeadlineDetails_Share", null)

		//Share title and link through the chooser
		val context = detailFragment.activity
		val intent = Intent()
		intent.action = Intent.ACTION_SEND
		intent.putExtra(Intent.EXTRA_TEXT, shareContent.title + "\n\n" + shareContent.link)
		intent.type = "text/plain"
		val chooser = Intent.createChooser(intent, context!!.getString(R.string.share_via))
		// The chooser is started only when some app can handle the send intent; otherwise the
		// click does nothing after logging.
		if (intent.resolveActivity(context.packageManager) != null)
		{
			context.startActivity(chooser)
		}
	}
}
