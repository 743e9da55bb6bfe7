package app.headlines.detail

import com.valtedor.news.view_layer.headlines.activities.HeadlinesBaseActivity
import news.ui.HeadlinesAdapter
import app.analytics.sanitizeName
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.AppContext
import ui.dialogs.DialogUtils
import menus.MenuActionClickListener
import nl.sentongo.brazil_noticias_mais.R

internal class HeadlineMenuItemListener(val owner: HeadlinesListFragment,
							   val mode: Int) : android.view.MenuItem.OnMenuItemClickListener
{
	override fun onMenuItemClick(item: MenuItem?): Boolean
	{
		// Mode 0 acts on the currently shown headline list; any other mode opens the options
		// dialog for the active feed.
		when (mode)
		{
			0 ->
			{
				val timeSortedList = (owner.recyclerView!!.adapter as HeadlinesAdapter?)?.getHeadlines() ?: emptyList()
				// An empty list, or no list yet, is skipped so the helper is never given nothing to act on.
				if (timeSortedList.isNotEmpty())
				{
					DialogUtils.showShareDialog(owner.requireActivity(), timeSortedList)
				}
			}
			else ->
			{
				owner.viewContext?.also {

					val activeSourceName = owner.buildSourceKey(it)
					//Track the options menu of the major headlines list
					if (owner.tag == "Headlines_List_Fragment_Major")
					{
						(owner.activity as HeadlinesBaseActivity).apply {
							val issueId = sanitizeName("OptionsMenu-" + activeSourceName)
							analytics.logEvent(issueId, null)
						}
					}

					val title = it.title
					val sourceKey = owner.buildSourceKey(it)
					val type = it.type
					val actions = owner.actionListener

					//Build the dialog with the custom view
					val builder = AlertDialog.Builder(owner.requireActivity())
					val dialogView = LayoutInflater.from(owner.requireActivity()).inflate(R.layout.dialog_actionbar_menu, null)
					builder.setView(dialogView)
					val dialog = builder.create()

					//When share button is tapped
					dialogView.findViewById<LinearLayout>(R.id.action_share)
							.setOnClickListener(MenuActionClickListener(sourceKey, actions, dialog, 0))

					//When edit button is tapped
					dialogView.findViewById<LinearLayout>(R.id.action_edit)
							.setOnClickListener(MenuActionClickListener(sourceKey, actions, dialog, 1))

					//When refresh button is tapped
					dialogView.findViewById<LinearLayout>(R.id.action_refresh)
							.setOnClickListener(MenuActionClickListener(sourceKey, actions, dialog, 2))

					//Visit the website for this publisher
					val visitSiteLinearLayout = dialogView.findViewById<LinearLayout>(R.id.action_web)

					// The website entry is shown only when the feed type is 4; otherwise it is
					// hidden.
					if (type == 4)
					{
						visitSiteLinearLayout.setOnClickListener(MenuActionClickListener(sourceKey, actions, dialog, 3))
					}
					else
					{
						visitSiteLinearLayout.setVisibility(View.GONE)
					}

					dialogView.findViewById<LinearLayout>(R.id.action_report)
							.apply {
								// Prefix for the report text, e.g. title "Globo" gives "Globo - ";
								// empty when there is no title.
								val messageBuilder = if (title != null) "$title - " else ""
								messageBuilder.run {

									val report = AppContext.context!!.getString(R.string.menu_problem, messageBuilder)
									val reportProblem = findViewById<TextView>(R.id.tv_report_problem)
									reportProblem.text = report

									findViewById<LinearLayout>(R.id.action_report)
											.setOnClickListener(MenuActionClickListener(actions, report, dialog))
								}
							}


					// Transparent window so only the custom layout's own background shows.
					dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
					dialog.show()

					//Anchor the dialog near the top of the screen
					val display: Display
					//Get the height and width of the device
					val wm = AppContext.context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
					display = wm.defaultDisplay
					val screen = Point()
					display.getSize(screen)

					val wlp = WindowManager.LayoutParams()
					//Set position top left of the screen
					val yOffset = screen.y / 10
					val xOffset = screen.x - 600
					wlp.copyFrom(dialog.getWindow()?.attributes)
					wlp.gravity = Gravity.TOP or Gravity.LEFT
					wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
					wlp.width = 600
					wlp.y = -yOffset//Negative moves up, Positive moves down
					wlp.x = xOffset//Positive moves right, Negative moves left

					// Must run after show(), once the window exists, for the position to apply.
					dialog.getWindow()!!.attributes = wlp
				}
			}
		}

		return true
	}
}
