/*
 * A click handler that does one of two things, depending on which constructor built it. Kind 0
 * logs a "No" review action and dismisses the stored AlertDialog. Kind 1 logs a read-more
 * analytics event and posts the fragment's headline link on the default EventBus. The kind value
 * decides both the branch and how target is cast.
 */
package ui.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.logReviewAction
import app.headlines.detail.HeadlineDetailFragment
import app.headlines.detail.NamedValue
import com.valtedor.news.view_layer.headlines.activities.HeadlinesBaseActivity
import org.greenrobot.eventbus.EventBus

class ButtonClickListener : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        logReviewAction("No")
        (target as AlertDialog).dismiss()
      }
      1 -> propagateClick()
    }
  }

  val kind: Int
  val target: Any

  constructor(target: AlertDialog) {
    this.kind = 0
    this.target = target
  }

  constructor(target: HeadlineDetailFragment) {
    kind = 1
    this.target = target
  }

  private fun propagateClick() {
    val fragment = target as HeadlineDetailFragment
    // The !! on the next line throws if the fragment has no activity, for example once it is
    // detached.
    val activity = fragment.activity as HeadlinesBaseActivity?
    activity!!.analytics.logEvent("HeadlineDetails_ReadMore", null)
    // Nothing is posted when the headline or its link is null.
    fragment.headline?.headlineLink?.let { EventBus.getDefault().post(NamedValue(it)) }
  }
}
