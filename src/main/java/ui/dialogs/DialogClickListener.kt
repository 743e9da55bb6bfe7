/*
 * Handles a dialog button press in one of three modes, fixed by the constructor used: mailing a
 * problem report, saving a refresh frequency, or saving a content-age limit. Each constructor sets
 * kind and stores untyped target, context and payload fields, and the matching handler casts these
 * back to the types that constructor accepted. The two settings handlers read the chosen index
 * from an IntRef and map it by position to an enum entry. They save that entry's value in
 * AppPreferences, log an event and write an HTML summary into the event's text view, then dismiss
 * the dialog.
 */
package ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import app.coroutines.NotificationIntents.logSettingsEvent
import app.settings.ContentAgeClickEvent
import app.settings.RefreshClickEvent
import app.tasks.AppPreferences
import kotlin.jvm.internal.Ref.IntRef
import com.valtedor.news.view_layer.settings.activities.SettingsActivity
import com.valtedor.news.view_layer.settings.adapters.ContentAge
import com.valtedor.news.view_layer.settings.adapters.RefreshFrequency
import androidx.core.text.HtmlCompat
import nl.sentongo.brazil_noticias_mais.R
import dialogs.InfoDialog

class DialogClickListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    // 0: report mail, 1: refresh frequency, 2: content age
    when (kind) {
      0 -> sendReportMail(dialog)
      1 -> logRefreshClick(dialog)
      2 -> logContentAgeClick(dialog)
    }
  }

  /**
   * Dismisses the dialog first. It then either builds a mailto intent from the text in etWrite, or
   * shows an error InfoDialog when that text has 10 or fewer characters. For example, a
   * 10-character message is rejected and an 11-character one is sent.
   */
  private fun sendReportMail(dialog: DialogInterface) {
    val view = target as View
    val context = this.context as Context
    val user = payload as String?
    dialog.dismiss()
    val editText = view.findViewById<View>(R.id.etWrite) as EditText

    if (editText.text.length > 10) {
      val message = editText.text.toString()
      val mailTo = arrayOf(AppPreferences.getEmail())

      val appName = context.getString(R.string.app_name)
      // Starts as the app name; the version name is appended below, giving the app name, " v" and
      // the package versionName.
      var appVersion = context.getString(R.string.app_name)

      try {
        appVersion = appVersion + " v" +
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
      } catch (exception: PackageManager.NameNotFoundException) {
        exception.printStackTrace()
      }

      val body = StringBuilder(context.getString(R.string.mail_hello) + ", ")
      body.append("\n").append(message)
      // After the user's message, the body adds the device maker and product, the Android release
      // and the app version, each on its own line.
      body.append("\n\n").append(Build.MANUFACTURER + ", " + Build.PRODUCT)
      body.append("\n").append("Android " + Build.VERSION.RELEASE)
      body.append("\n").append(appVersion)

      val mail = Intent(Intent.ACTION_SENDTO)
      mail.data = Uri.parse("mailto:") // only email apps should handle this
      mail.putExtra(Intent.EXTRA_EMAIL, mailTo)
      // The subject is the app name in parentheses followed by the payload, which showReportDialog
      // also uses as the dialog title; a null payload appears as the text "null".
      mail.putExtra(Intent.EXTRA_SUBJECT, "(" + appName + ") " + user)
      mail.putExtra(Intent.EXTRA_TEXT, body.toString())

      // When no installed app can handle the mailto intent, nothing is started and the user sees
      // no message.
      if (mail.resolveActivity(context.packageManager) != null) {
        context.startActivity(mail)
      }

    } else {
      // This local shadows the already dismissed dialog parameter; it is a new info dialog shown
      // in its place.
      val dialog = InfoDialog(
          context, context.getString(R.string.mail_send_error_title),
          context.getString(R.string.mail_report_report_error),
          context.getString(R.string.ok), 0
      )
      dialog.show()
    }
  }

  /**
   * The IntRef index must fall inside RefreshFrequency.values(); an index out of range throws
   * before anything is saved.
   */
  private fun logRefreshClick(dialog: DialogInterface) {
    val selectChoice = target as IntRef
    val settingsActivity = context as SettingsActivity
    val refreshClick = payload as RefreshClickEvent

    val frequency = RefreshFrequency.values()[selectChoice.element]
    val editor = AppPreferences.preferences.edit()
    editor.putLong("refresh_frequency", frequency.interval)
    // commit writes synchronously, so the new interval is stored before the summary text changes.
    editor.commit()

    // If the index matches an enum entry but none of the branches below, this empty summary is
    // what the text view shows.
    var summary = HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY)
    val fast = settingsActivity.getString(R.string.settings_maintenance_refresh_freq_fast)
    val medium = settingsActivity.getString(R.string.settings_maintenance_refresh_freq_medium)
    val slow = settingsActivity.getString(R.string.settings_maintenance_refresh_freq_slow)

    // Indices 0, 1 and 2 are taken to mean fast, medium and slow. Each branch logs its own event
    // name and fills the same title template with its label, so reordering RefreshFrequency would
    // log and show the wrong speed.
    when (selectChoice.element) {

      0 -> {
        logSettingsEvent("Refresh-Frequency-Fast")
        val summaryContent = settingsActivity.getString(R.string.settings_maintenance_refresh_title, fast)
        summary = HtmlCompat.fromHtml(summaryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }

      1 -> {
        logSettingsEvent("Refresh-Frequency-Medium")
        val summaryContent = settingsActivity.getString(R.string.settings_maintenance_refresh_title, medium)
        summary = HtmlCompat.fromHtml(summaryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }

      2 -> {
        logSettingsEvent("Refresh-Frequency-Slow")
        val summaryContent =
          settingsActivity.getString(R.string.settings_maintenance_refresh_title, slow)
        summary = HtmlCompat.fromHtml(summaryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }
    }
    refreshClick.textView.text = summary

    dialog.dismiss()
  }

  /**
   * Same flow as logRefreshClick with four choices: the index selects a ContentAge entry by
   * declaration order, and its maxAge is stored under "content_age".
   */
  private fun logContentAgeClick(dialog: DialogInterface) {
    val selectChoice = target as IntRef
    val settingsActivity = context as SettingsActivity
    val ageClick = payload as ContentAgeClickEvent

    val contentAge = ContentAge.values()[selectChoice.element]
    val editor = AppPreferences.preferences.edit()
    editor.putLong("content_age", contentAge.maxAge)
    editor.commit()

    var summary = HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY)
    val updateQueue2 = settingsActivity.getString(R.string.settings_maintenance_content_age_2)
    val updateQueue3 = settingsActivity.getString(R.string.settings_maintenance_content_age_3)
    val updateQueue5 = settingsActivity.getString(R.string.settings_maintenance_content_age_5)
    val updateQueue7 = settingsActivity.getString(R.string.settings_maintenance_content_age_7)

    // Indices 0 to 3 are taken to mean 2, 3, 5 and 7 days, so the order of ContentAge entries must
    // match these branches.
    when (selectChoice.element) {

      0 -> {
        logSettingsEvent("Delete-Frequency-2-Days")
        val summaryContent =
          settingsActivity.getString(R.string.settings_maintenance_content_age_title, updateQueue2)
        summary = HtmlCompat.fromHtml(summaryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }

      1 -> {
        logSettingsEvent("Delete-Frequency-3-Days")
        val summaryContent =
          settingsActivity.getString(R.string.settings_maintenance_content_age_title, updateQueue3)
        summary = HtmlCompat.fromHtml(summaryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }

      2 -> {
        logSettingsEvent("Delete-Frequency-5-Days")
        val summaryContent =
          settingsActivity.getString(R.string.settings_maintenance_content_age_title, updateQueue5)
        summary = HtmlCompat.fromHtml(summaryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }

      3 -> {
        logSettingsEvent("Delete-Frequency-7-Days")
        val summaryContent =
          settingsActivity.getString(R.string.settings_maintenance_content_age_title, updateQueue7)
        summary = HtmlCompat.fromHtml(summaryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }
    }
    ageClick.textView.text = summary

    dialog.dismiss()
  }

  /**
   * Set only by the constructors. Every handler casts target, context and payload on this basis,
   * so a field holding another type throws ClassCastException at click time.
   */
  val kind: Int
  val target: Any?
  val context: Any?
  val payload: Any?

  constructor(target: View?, context: Context?, payload: String?) {
    this.kind = 0
    this.target = target
    this.context = context
    this.payload = payload
  }

  /**
   * Because the IntRef itself is stored rather than its value, the index is read only when the
   * button is clicked, and any change made to it after construction is honoured.
   */
  constructor(target: IntRef?, context: SettingsActivity?, payload: RefreshClickEvent?) {
    this.kind = 1
    this.target = target
    this.context = context
    this.payload = payload
  }

  constructor(
    target: IntRef?,
    context: SettingsActivity?,
    payload: ContentAgeClickEvent?
  ) {
    this.kind = 2
    this.target = target
    this.context = context
    this.payload = payload
  }
}
