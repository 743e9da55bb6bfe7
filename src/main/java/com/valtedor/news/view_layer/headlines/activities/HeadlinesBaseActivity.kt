package com.valtedor.news.view_layer.headlines.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.headlines.detail.NamedValue
import app.headlines.model.HeadlineEntry
import base.BaseActivity
import androidx.browser.customtabs.CustomTabsIntent
import android.net.Uri
import nl.sentongo.brazil_noticias_mais.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Host of a headlines list and its details: the list goes into fl_headlines_list_container, a
 * detail into fl_headlines_details_container where the layout has one (two panes) or over the
 * list. It receives the list's and the rows' events while it is started.
 */
abstract class HeadlinesBaseActivity : BaseActivity() {
    @JvmField var twoPane = false
    @JvmField var skipListSetup = false
    @JvmField var viewContext: HeadlineEntry? = null
    /** The fragment on screen: the list, or a detail over it. */
    var currentFragment: Fragment? = null
    /**
     * Bound in onCreate; calling hideProgress before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressLayout: View
    /** Whether the sources on screen allow ads; the ads stand-in shows none either way. */
    var adSenseAllowed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_headlines)
        progressLayout = findViewById(R.id.sa_progressBar_headlines)
        // Only a layout with the details container has two panes, so its presence decides where a
        // detail goes.
        twoPane = findViewById<View?>(R.id.fl_headlines_details_container) != null
        // Null when the intent has no entry under this key; the action bar title is then null too.
        viewContext = intent.getParcelableExtra("ViewContextKey")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = viewContext?.title
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so it is never registered twice, which
        // EventBus would reject. Events posted while stopped are missed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    /** Shows the list's title again once no detail is over it. */
    fun onFragmentChanged() {
        // Any tag starting with this prefix counts as the list. A null fragment or tag leaves the
        // title unchanged.
        if (currentFragment?.tag?.startsWith("Headlines_List_Fragment") == true) {
            supportActionBar?.title = viewContext?.title
        }
    }

    fun refreshAds() {
    }

    /** "Read online" of a detail: the article's page in a custom tab. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onReadOnline(link: NamedValue) {
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(link.value))
    }

    /** When a detail is popped off the back stack, the list below it is the current fragment again. */
    class BackStackListener(private val activity: HeadlinesBaseActivity, private val kind: Int) : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            val manager = activity.supportFragmentManager
            // Only an empty back stack resets the current fragment; while other details remain
            // stacked, it is left as it is.
            if (manager.backStackEntryCount == 0) {
                activity.currentFragment = manager.findFragmentById(R.id.fl_headlines_list_container)
                activity.onFragmentChanged()
            }
        }
    }
}
