/*
 * Runs the home screen: a vertical list of sections filled from a view model, with a fetch started
 * on every start and progress shown through a listener that also handles errors and reset
 * requests. onCreate builds the list, binds LiveData to section positions 0 and 1, routes an
 * optional notification extra to a menu item, a source or an update dialog, starts two ten-minute
 * main-looper polls and may show a review prompt. Taps arrive as EventBus events only between
 * onStart and onStop; edit events open multi-choice dialogs whose OK writes visibility or featured
 * flags back through the view model. Reset requests, from the fetch listener or from a result with
 * request code 2020, hand off to ResetActivity and finish this one.
 */
package com.valtedor.news.view_layer.home.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.sanitizeName
import base.BaseActivity
import base.NavigationType
import com.google.android.material.snackbar.Snackbar
import com.valtedor.news.view_layer.reset.ResetActivity
import com.valtedor.news.view_layer.reset.ResetType
import app.core.AppContext
import app.core.NewsButtons
import dialogs.InfoDialog
import editing.MenuEditListener
import editing.SourceEditListener
import news.model.MainMenuItem
import news.model.Source
import app.menu.MenuSectionAdapter
import app.menu.ClickEvent
import app.menu.MenuItemSelected
import app.menu.SourceItemSelected
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import main.FetchListener
import main.Navigator
import app.menu.MenuSectionAdapter.MenuItemModel
import app.news.home.MainActivityViewModel
import model.MenuDestination
import network.NetworkService
import nl.sentongo.brazil_noticias_mais.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popups.ActionDialog
import popups.SnackbarActionListener
import app.tasks.AppPreferences
import review.ReviewAcceptListener
import ui.dialogs.ButtonClickListener
import sections.HomeSections

class MainActivity : BaseActivity() {
    /**
     * viewModel and progressLayout are lateinit and set in onCreate; loadData in onStart uses
     * both, so onCreate must run first.
     */
    lateinit var viewModel: MainActivityViewModel
    private lateinit var adapter: MenuSectionAdapter
    private lateinit var recyclerView: RecyclerView
    lateinit var progressLayout: LinearLayout
    /**
     * Ten minutes (600000 ms); both polls repost themselves at this interval.
     */
    private val pollIntervalMillis: Long = 600000L
    /**
     * One day (86400000 ms); the last non-AdSense source update must be at least this old before
     * another is started.
     */
    private val sourcesUpdateIntervalMillis: Long = 86400000L

    //====================================RUNNABLE SOURCES=======================================
    private fun downloadSources() {
        // Age is measured from the timestamp stored in preferences; e.g. a last update 23 hours
        // ago is under one day, so this poll skips it and the poll ten minutes later checks again.
        val currentTime = System.currentTimeMillis()
        val age = currentTime - AppPreferences.getLastNonAdsenseLocalSourcesUpdate()
        if (age >= sourcesUpdateIntervalMillis) {
            // The update runs on the IO dispatcher, off the main looper that drives the poll.
            val service = CoroutineScope(Dispatchers.IO)
            service.launch {
                viewModel.updateNonAdSenseSources()
            }
        }
    }

    lateinit var sourcesHandler: Handler

    /**
     * Posted once to run at once, then reposts itself, so it repeats every ten minutes until
     * onDestroy removes it; sourcesHandler must be set before the first post.
     */
    private val sourcesRefresher: Runnable = object : Runnable {
        override fun run() {
            downloadSources()
            sourcesHandler.postDelayed(this, pollIntervalMillis)
        }
    }

    private fun startRepeatingTaskSources() {
        sourcesHandler.post(sourcesRefresher)
    }

    //====================================RUNNABLE SOURCES=======================================
    //====================================RUNNABLE HEADLINES=====================================
    private lateinit var headlinesHandler: Handler

    /**
     * Same self-reposting pattern as sourcesRefresher, pruning old headlines through the view
     * model every ten minutes on the main looper.
     */
    private val headlinesRefresher: Runnable = object : Runnable {
        override fun run() {
            viewModel.deleteOldHeadlines()
            headlinesHandler.postDelayed(this, pollIntervalMillis)
        }
    }

    private fun startRepeatingTaskHeadlines() {
        headlinesHandler.post(headlinesRefresher)
    }

    //====================================RUNNABLE HEADLINES=====================================
    //====================================RECEIVERS==============================================
    /**
     * LISTENER FOR MENU ITEM EDIT
     */
    private val menuEditListener = object : MenuEditListener {
        // Pushes each item's visibility to the view model one id at a time; an empty list updates
        // nothing.
        override fun onItemsUpdated(updatedMenuItems: List<MainMenuItem>) {
            updatedMenuItems.forEach {
                viewModel.updateMainMenuItem(it.id, it.isVisible)
            }
        }
    }

    /**
     * LISTENER FOR SOURCES EDIT
     */
    private val sourceEditListener = object : SourceEditListener {
        // Pushes each source's featured flag by id; called by the sources edit dialog's OK button
        // with the whole list.
        override fun onItemsUpdated(updatedSources: List<Source>) {
            updatedSources.forEach {
                viewModel.updateFeatured(it.id, it.featured)
            }
        }
    }

    /**
     * [MainActivity] FETCH LISTENER FOR FETCH CALLBACK
     */
    private val fetchListener = object : FetchListener {

        // Replaces this screen with ResetActivity in partial mode; finish removes MainActivity so
        // back does not return to it.
        override fun onResetRequired() {
            val resetIntent = Intent(AppContext.context, ResetActivity::class.java)
            resetIntent.putExtra("ResetTypeKey", ResetType.PARTIAL)
            startActivity(resetIntent)
            finish()
        }

        override fun onConnectionError() {
            InfoDialog(
                this@MainActivity,
                getString(R.string.error_internet_title),
                getString(R.string.error_internet_message),
                getString(R.string.ok),
                0
            ).show()
            // Hiding the progress goes through runOnUiThread so the view change runs on the main
            // thread whatever thread the callback came from.
            runOnUiThread { progressLayout.visibility = View.GONE }
        }

        override fun onFetchError() {
            // The event is logged before the dialog; its neutral button retries a non-partial
            // fetch and shows progress again, its negative button closes the activity.
            getAnalytics().logEvent("ServerErrorPopup_MainActivity", null)
            ActionDialog(
                this@MainActivity,
                getString(R.string.error_fetching_main_content_title),
                getString(R.string.error_fetching_main_content_message),
                getString(R.string.error_fetching_main_content_positive_button),
                getString(R.string.cancel),
                getString(R.string.error_fetching_main_content_neutral_button),
                object : SnackbarActionListener() {
                    override fun onNeutralButtonClicked(snackBar: Snackbar) {
                        loadData(false)
                        snackBar.dismiss()
                        runOnUiThread { progressLayout.visibility = View.VISIBLE }
                    }

                    override fun onNegativeButtonClicked(snackBar: Snackbar) {
                        finish()
                    }
                }).show()
            runOnUiThread { progressLayout.visibility = View.GONE }
        }

        override fun onFetchStarted() {
            runOnUiThread { progressLayout.visibility = View.VISIBLE }
        }

        override fun onFetchCompleted() {
            runOnUiThread { progressLayout.visibility = View.GONE }
        }
    }
    //====================================RECEIVERS==============================================
    //====================================ACTIVITY RESULTS=======================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 2020 that carry a MainActivityResetSource extra lead to a
        // reset; any other result is ignored.
        if (requestCode == 2020) {
            if (data != null) {
                if (data.getSerializableExtra("MainActivityResetSourceKey") != null) {
                    // A headlines screen asks for a partial reset, the settings screen for a complete
                    // reset.
                    val sourceActivity = data.getSerializableExtra("MainActivityResetSourceKey") as MainActivityResetSource
                    // The extra is removed after reading so the same intent does not start a
                    // second reset.
                    data.removeExtra("MainActivityResetSourceKey")
                    val resetIntent = Intent(this, ResetActivity::class.java)
                    when (sourceActivity) {
                        MainActivityResetSource.HEADLINES -> {
                            resetIntent.putExtra("ResetTypeKey", ResetType.PARTIAL)
                        }
                        MainActivityResetSource.SETTINGS -> {
                            resetIntent.putExtra("ResetTypeKey", ResetType.COMPLETE)
                        }
                    }

                    // The reset starts, and this activity finishes, only once one of the branches
                    // above has set a reset type.
                    if (resetIntent.getSerializableExtra("ResetTypeKey") != null) {
                        startActivity(resetIntent)
                        finish()
                    }
                }
            }
        }
    }
    //====================================ACTIVITY RESULTS=======================================
    //====================================LISTENERS==============================================
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onSourceClicked(event: SourceItemSelected) {
        // POSTING mode runs these handlers on the thread that posted the event; they receive
        // events only while registered between onStart and onStop.
        Navigator.openSource(this, event.item)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMainMenuItemClicked(event: MenuItemSelected) {
        Navigator.openMainMenuItem(this, MenuDestination(event.item))
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onHomeItemClicked(event: ClickEvent) {
        // Type 1 edits main menu visibility, type 2 edits featured sources; any other type does
        // nothing.
        when (event.type) {
            1 -> {
                val analyticsCode = sanitizeName("HomeEditClicked-MENU")
                getAnalytics().logEvent(analyticsCode, null)
                val categories = viewModel.mainMenuItemsAll
                val titles = ArrayList<String>()
                val selected = ArrayList<Boolean>()
                // titles and selected are built in the same order as categories, so the dialog
                // index which maps back to the same item.
                categories.forEach {
                    titles.add(NewsButtons.getCategoryTitle(this, it.id))
                    selected.add(it.isVisible)
                }
                try {
                    val appTheme = if (AppPreferences.getAppTheme() == 0) R.style.AppThemeLight_AlertDialogTheme else
                        R.style.AppThemeDark_AlertDialogTheme
                    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(
                        this@MainActivity,
                        appTheme
                    )
                    val title: CharSequence = AppContext.context.getString(R.string.edit_title)
                    dialogBuilder.setTitle(title)
                    dialogBuilder.setMultiChoiceItems(
                        titles.toTypedArray(),
                        selected.toBooleanArray()
                    ) { _, which, isChecked ->
                        selected[which] = isChecked
                        // Each toggle writes straight into the item object; the changes reach the
                        // view model only when OK passes the whole list to menuEditListener.
                        categories[which].isVisible = isChecked
                    }
                    dialogBuilder.setPositiveButton(AppContext.context.getString(R.string.ok)) { _, _ ->
                        menuEditListener.onItemsUpdated(categories)
                    }
                    dialogBuilder.setNegativeButton(AppContext.context.getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    val dialog: AlertDialog = dialogBuilder.create()
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    // Window attributes are changed after show, when the window exists: height
                    // becomes wrap-content and the y offset a negative tenth of the display
                    // height, e.g. a 2000 px display gives y = -200.
                    val wm = AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display: Display = wm.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    val params = WindowManager.LayoutParams()
                    val offSet = size.y / 10
                    params.copyFrom(dialog.window?.attributes)
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.y = -offSet
                    (dialog.window as Window).attributes = params
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val analyticsCode = sanitizeName("HomeEditClicked-SOURCES")
                getAnalytics().logEvent(analyticsCode, null)
                // Same flow as the menu case, with source names as titles and the featured flag as
                // the checked state.
                val sources = viewModel.allSources
                val titles = ArrayList<String>()
                val selected = ArrayList<Boolean>()
                sources.forEach {
                    titles.add(it.name)
                    selected.add(it.featured)
                }
                try {
                    val appTheme = if (AppPreferences.getAppTheme() == 0) R.style.AppThemeLight_AlertDialogTheme else
                        R.style.AppThemeDark_AlertDialogTheme
                    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(
                        this@MainActivity,
                        appTheme
                    )
                    val title: CharSequence = AppContext.context.getString(R.string.edit_title)
                    dialogBuilder.setTitle(title)
                    dialogBuilder.setMultiChoiceItems(
                        titles.toTypedArray(),
                        selected.toBooleanArray()
                    ) { _, which, isChecked ->
                        selected[which] = isChecked
                        // As with menu items, the flag changes on the source object at once and is
                        // saved through sourceEditListener only on OK.
                        sources[which].featured = isChecked
                    }
                    dialogBuilder.setPositiveButton(AppContext.context.getString(R.string.ok)) { _, _ ->
                        sourceEditListener.onItemsUpdated(sources)
                    }
                    dialogBuilder.setNegativeButton(AppContext.context.getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    val dialog: AlertDialog = dialogBuilder.create()
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    val wm = AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display: Display = wm.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    val params = WindowManager.LayoutParams()
                    val offSet = size.y / 10
                    params.copyFrom(dialog.window?.attributes)
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.y = -offSet
                    (dialog.window as Window).attributes = params
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    //====================================LISTENERS==============================================
    /**
     * Determines if the activity is call due to a partial reset ut of scope of this activity
     */
    fun isPartialReset(intent: Intent): Boolean {
        // Reads and consumes ResetTypeKey: after the first call the extra is gone, so a later call
        // on the same intent returns false. Only ResetType.PARTIAL gives true; COMPLETE or a
        // missing extra gives false.
        return if (intent.getSerializableExtra("ResetTypeKey") != null) {
            val mode = intent.getSerializableExtra("ResetTypeKey") as ResetType
            intent.removeExtra("ResetTypeKey")
            mode == ResetType.PARTIAL
        } else false
    }

    /**
     * Shows the progress bar and starts fetching the data
     */
    fun loadData(partialReset: Boolean) {
        // Progress shows at once; the view model then reports start, completion and errors through
        // fetchListener, which hides it again.
        progressLayout.visibility = View.VISIBLE
        viewModel.processFetch(fetchListener, partialReset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupScreen()
        //Setup RecyclerView
        recyclerView = findViewById(R.id.rv_main)
        // The adapter starts with one empty section per HomeSections title, so updateItem at
        // positions 0 and 1 has rows to replace once data arrives.
        val sections = HomeSections(this)
        val defaultItems = ArrayList<MenuItemModel>()
        repeat(sections.titles.size) {
            defaultItems.add(
                MenuItemModel(
                    sections.getTitle(it),
                    emptyList(),
                    emptyList()
                )
            )
        }
        adapter = MenuSectionAdapter(
            defaultItems, this
        )
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        //Setup viewModel
        viewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)
        // Main menu data fills section 0 and featured sources fill section 1, each time the
        // LiveData emits while this lifecycle is active.
        viewModel.mainMenuLiveData.second.observe(this) {
            adapter.updateItem(0, it)
        }
        viewModel.featuredSourcesLiveData.second.observe(this) {
            adapter.updateItem(1, it)
        }
        progressLayout = findViewById(R.id.sa_progressBar_initialization)
        val intent = this.intent
        // Routing happens only when both the notification key and the destination id extras are
        // non-empty; otherwise this block changes nothing.
        val cancel = viewModel.isReset() && intent.getStringExtra("NotificationIntentKey").isNullOrEmpty()
        if (!cancel) {
            val intentDestination = intent.getStringExtra("NotificationIntentKey")
            val intentDestinationId = intent.getStringExtra("NotificationIntentDestinationKey")
            if (!intentDestination.isNullOrEmpty() && !intentDestinationId.isNullOrEmpty()) {
                // Destination names are compared without regard to case, e.g. "SOURCE" takes the
                // source branch.
                when (intentDestination.lowercase(Locale.ENGLISH)) {
                    "Menu".lowercase(Locale.ENGLISH) -> {
                        val destID = intentDestinationId.lowercase(Locale.ENGLISH)
                        // Only the listed menu ids are kept, lower-cased; any other id falls back
                        // to local, e.g. "Sports" opens sports and "weather" opens local.
                        val id = if (destID == "local".lowercase(Locale.ENGLISH) ||
                                destID == "sports".lowercase(Locale.ENGLISH) ||
                                destID == "enter".lowercase(Locale.ENGLISH) ||
                                destID == "life-fash".lowercase(Locale.ENGLISH) ||
                                destID == "inter".lowercase(Locale.ENGLISH) ||
                                destID == "business".lowercase(Locale.ENGLISH) ||
                                destID == "crazy".lowercase(Locale.ENGLISH) ||
                                destID == "tech".lowercase(Locale.ENGLISH) ||
                                destID == "health".lowercase(Locale.ENGLISH) ||
                                destID == "science".lowercase(Locale.ENGLISH) ||
                                destID == "nature-envi".lowercase(Locale.ENGLISH) ||
                                destID == "diverse".lowercase(Locale.ENGLISH) ||
                                destID == "politics".lowercase(Locale.ENGLISH)
                        ) intentDestinationId.lowercase(Locale.ENGLISH) else "local"
                        val navigationType = NavigationType.Internal
                        Navigator.openMainMenuItem(this, MenuDestination(MainMenuItem(
                            id,
                            0,
                            0,
                            id
                        )))
                    }
                    "Source".lowercase(Locale.ENGLISH) -> {
                        // The source opens once, when it is stored.
                        viewModel.getFirstById(intentDestinationId).observe(this) {
                            Navigator.openSource(this, it)
                        }
                    }
                    "Update".lowercase(Locale.ENGLISH) -> {
                        InfoDialog(
                            this,
                            getString(R.string.update_title),
                            getString(R.string.update_message),
                            getString(R.string.ok),
                            1).show()
                    }
                }
                // Both extras are removed after routing so later reads of this intent do not route
                // the same notification again.
                intent.removeExtra("NotificationIntentKey")
                intent.removeExtra("NotificationIntentDestinationKey")
            }
        }
        //Start refreshing sources
        sourcesHandler = Handler(Looper.getMainLooper())
        // Each handler must exist before its start call, since the runnables repost through it.
        startRepeatingTaskSources()
        //Start refreshing headlines
        headlinesHandler = Handler(Looper.getMainLooper())
        startRepeatingTaskHeadlines()
        //Show review dialog
        val showReviewEvery = 30
        if (!AppPreferences.getAppReviewed()) {
            // The count is read before this launch is added, so the prompt shows when earlier
            // launches total 30, 60 and so on, i.e. on the 31st or 61st launch; a count of 0 never
            // shows it.
            val delayCount = AppPreferences.getReviewDelayCount()
            //Show every N times
            if (delayCount > 0 && (delayCount % showReviewEvery) == 0) {
                val builder = AlertDialog.Builder(this)
                val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_review_options, null)
                builder.setView(view)
                val dialog = builder.create()
                val btnReviewYes = view.findViewById<CardView>(R.id.cv_review_yes)
                btnReviewYes.setOnClickListener(ReviewAcceptListener(this, dialog))
                val btnReviewNo = view.findViewById<CardView>(R.id.cv_review_no)
                btnReviewNo.setOnClickListener(ButtonClickListener(dialog))
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
                // Placed like the edit dialogs: after show, wrap-content height and raised by a
                // tenth of the display height.
                val wm = AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                val params = WindowManager.LayoutParams()
                val offSet = size.y / 10
                params.copyFrom(dialog.window?.attributes)
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.y = -offSet
                (dialog.window as Window).attributes = params
            }
        }
        //Increase open count - Used for reviewDialog
        AppPreferences.setReviewDelayCount(AppPreferences.getReviewDelayCount() + 1)
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregister in onStop, so click events are handled only
        // while the activity is started.
        EventBus.getDefault().register(this)
        // Every start triggers a fetch; only the first start after a partial reset passes true,
        // because isPartialReset removes the extra.
        loadData(isPartialReset(intent))
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onPause() {
        // Both source fetches are cancelled whenever the screen pauses; the next onStart starts a
        // new fetch.
        super.onPause()
        //Cancel fetch
        NetworkService.cancelFetchSources()
        NetworkService.cancelFetchSourcesNonAdSense()
    }

    /**
     * Removes both polls; without this the main-looper handlers would keep reposting the
     * runnables, which refer to this activity.
     */
    override fun onDestroy() {
        //Stop refreshing sources
        sourcesHandler.removeCallbacks(sourcesRefresher)
        //Stop refreshing headlines
        headlinesHandler.removeCallbacks(headlinesRefresher)
        super.onDestroy()
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }
}
