/*
 * Builds and shows themed AlertDialogs for reporting a problem and for sharing headlines, then
 * moves each one up the screen. Both dialogs choose a light or dark dialog style from the saved
 * app theme and wire their buttons to listener objects. Each calls positionDialog right after
 * show.
 */
package ui.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.AppContext
import app.dialog.ActionClickListener
import app.dialog.DismissCancelClickListener
import app.dialog.FeatureSelectListener
import app.tasks.AppPreferences
import news.model.Headline
import nl.sentongo.brazil_noticias_mais.R

object DialogUtils {

  // Shifts the dialog up by a tenth of the screen height.
  fun positionDialog(dialog: AlertDialog) {
    val w = AppContext.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = w.defaultDisplay
    val size = Point()
    display.getSize(size)
    val params = WindowManager.LayoutParams()
    // For example, on a screen 1920 pixels tall the offset is 192, so params.y becomes -192.
    val viewMiddle = size.y / 10
    // Copying the current attributes first keeps the dialog's other window settings; only height
    // and y are overridden.
    params.copyFrom(dialog.window?.attributes)
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    params.y = -viewMiddle
    (dialog.window as Window).attributes = params
  }

  fun showReportDialog(context: Context?, payload: String) {

    // A saved theme of 0 selects the light dialog style, and any other value the dark one.
    val theme =
      if (AppPreferences.getAppTheme() == 0)
        R.style.AppThemeLight_AlertDialogTheme
      else
        R.style.AppThemeDark_AlertDialogTheme
    // The !! throws on a null context, so callers must always pass one.
    val builder = AlertDialog.Builder(context!!, theme)
    val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val dialogView = inflater.inflate(R.layout.dialog_report_problem, null)

    // The payload serves as this title and, through DialogClickListener, as part of the mail
    // subject.
    dialogView.findViewById<TextView>(R.id.tvTitle).text = payload
    builder.setPositiveButton(
      context.getString(R.string.mail_send),
      DialogClickListener(
        dialogView,
        context,
        payload
      )
    )
    builder.setNegativeButton(
      context.getString(R.string.cancel),
      DismissCancelClickListener.INSTANCE
    )
    builder.setView(dialogView)
    val dialog = builder.create()
    // With a transparent window background, only the inflated layout's own background shows.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
    positionDialog(dialog)
  }

  fun showShareDialog(context: Context, list: List<Headline>) {
    val headlines = ArrayList<String>()
    // The same map instance goes to both the multi-choice listener and the OK listener, so they
    // work on one set of selections.
    val selections = HashMap<Int, Boolean>()
    for (headline in list) {
      // Titles are collected in list order, so dialog item i corresponds to list[i].
      headlines.add(headline.title)
    }
    val availableHeadlines = headlines.toTypedArray()

    try {
      val theme =
        if (AppPreferences.getAppTheme() == 0)
          R.style.AppThemeLight_AlertDialogTheme
        else
          R.style.AppThemeDark_AlertDialogTheme
      val builder = AlertDialog.Builder(context, theme)
      builder.setTitle(context.getString(R.string.share_headlines_title))
      // Headline titles as a multi-choice list; the listener records the selections.
      builder.setMultiChoiceItems(availableHeadlines, null,
        FeatureSelectListener(
          selections,
          list
        ))

      // Passing null as the checked items above means no headline starts selected.
      builder.setPositiveButton(
          context.getString(R.string.ok),
          ActionClickListener(selections, context)
      )
      builder.setNegativeButton(
          context.getString(R.string.cancel),
          DismissCancelClickListener.INSTANCE
      )

      val dialog = builder.create()
      val listView = dialog.listView
      listView.divider = ColorDrawable(Color.DKGRAY)
      listView.dividerHeight = 2

      dialog.show()
      positionDialog(dialog)
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }
}
