/*
 * Turns a source or a main menu item into an Intent. Headline destinations become a HeadlineEntry
 * parcelled for HeadlinesMajorActivity, which HeadlinesBaseActivity reads back in onCreate.
 * Settings and contact open directly. Events and weather open the first stored URL in whatever app
 * handles it.
 */
package main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.core.NewsButtons
import app.headlines.model.HeadlineEntry
import com.valtedor.news.data_layer.repository.AppRoomDatabase
import com.valtedor.news.view_layer.contact.activities.ContactActivity
import com.valtedor.news.view_layer.headlines.activities.HeadlinesMajorActivity
import com.valtedor.news.view_layer.settings.activities.SettingsActivity
import kotlinx.coroutines.GlobalScope
import model.MenuDestination
import news.model.Source

/**
 * Opens the screens the home screen leads to, each for a result under request code 2020, so that
 * a screen that needs a reset can say so when it closes.
 */
object Navigator {
    /**
     * Every startActivityForResult here uses this code, so one result check in the caller covers
     * them all. The events and weather links are started without a result.
     */
    const val REQUEST_CODE = 2020

    /** The headlines of one source. */
    fun openSource(activity: Activity, source: Source?) {
        if (source == null) return
        // The source's name becomes the entry's title, which HeadlinesBaseActivity shows in the
        // action bar.
        openHeadlines(activity, HeadlineEntry(4, source.name, "br", "default", source.id, source.id, source.id, source.id, source.link))
    }

    /** By link type: 0 headlines (local, an international section, bookmarks), 4 settings, 5 events, 6 weather, 7 contact. */
    fun openMainMenuItem(activity: Activity, destination: MenuDestination) {
        val item = destination.item
        val title = NewsButtons.getCategoryTitle(activity, item.id)
        when (item.linkType) {
            // The item id picks the entry. "local" and "bookmarks" get their own entries, and any
            // other id is treated as an international section, for example id "sports" is passed
            // as the section name.
            0 -> openHeadlines(activity, when (item.id) {
                "local" -> HeadlineEntry(1, title, "br", "default", null, "local", null, "local")
                "bookmarks" -> HeadlineEntry(6, title, "br", "default", null, "bookmarks", null, "bookmarks")
                else -> HeadlineEntry(2, title, "inter", item.id, null, item.id, null, item.id)
            })
            // Link types not listed in this when (1, 2, 3 or 8, say) fall through and open
            // nothing.
            4 -> activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), REQUEST_CODE)
            7 -> activity.startActivityForResult(Intent(activity, ContactActivity::class.java), REQUEST_CODE)
            5, 6 -> {
                val database = AppRoomDatabase.companion.getInstance(GlobalScope)
                // The first stored row supplies the link. With an empty table the url is null and
                // nothing opens.
                val url = if (item.linkType == 5) database.eventDao().events.firstOrNull()?.url
                else database.weatherDao().allWeather.firstOrNull()?.url
                if (url != null) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    private fun openHeadlines(activity: Activity, entry: HeadlineEntry) {
        val intent = Intent(activity, HeadlinesMajorActivity::class.java)
        // This key must match the one HeadlinesBaseActivity reads. Otherwise its viewContext and
        // title would be null.
        intent.putExtra("ViewContextKey", entry)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
