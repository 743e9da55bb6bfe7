/*
 * A fragment shows the headlines for one HeadlineEntry, which it reads from its arguments, and its
 * behaviour branches on the entry's kind. In onStart, the LIST and BOOKMARK kinds observe DAO
 * queries through HeadlinesObserver. Every other kind observes the selected source ids, and the
 * observers receive a retry callback that posts refreshTask on the main-thread handler.
 * refreshTask fetches through the view model, but only in the fragment tagged
 * "Headlines_List_Fragment_Major". It then reposts itself at the configured frequency until
 * onPause removes it and cancels fetching. Filter dialogs change Category flags in place and, on
 * OK, pass them to headlinesListener, which stores the flags, saves the chosen source ids,
 * refetches and updates ad permission on the host.
 */
package app.headlines.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.actions.HeadlineActions
import app.analytics.sanitizeName
import app.dao.HeadlineDao
import app.browser.CustomTabsHelper
import app.core.AppContext
import app.dialog.CategoryActionCallback
import app.headlines.model.HeadlineEntry
import app.headlines.model.HeadlinesFragmentType
import app.observers.FeaturedLocalObserver
import app.observers.UrlObserver
import app.tasks.AppPreferences
import app.sources.CategoryObserver
import app.sources.InternationalObserver
import com.valtedor.news.view_layer.headlines.activities.HeadlinesBaseActivity
import com.valtedor.news.view_layer.headlines.adapters.HeadlineAdapterType
import news.ui.HeadlinesAdapter
import com.valtedor.news.view_layer.home.activities.MainActivityResetSource
import news.model.Category
import news.model.Headline
import nl.sentongo.brazil_noticias_mais.R
import dialogs.InfoDialog
import ui.errors.ServerErrorDialog
import ui.dialogs.DialogUtils

/**
 * The host activity must be a HeadlinesBaseActivity, because many methods cast to it
 * unconditionally. The arguments must exist, since onAttach calls requireArguments and that throws
 * otherwise.
 */
internal class HeadlinesListFragment : Fragment() {
    /**
     * Assigned in onCreateView. Many callers dereference it with !!, so they must run while the
     * view exists.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Shown only for the BOOKMARK kind; see setBookmarkVisible.
     */
    private var bookmarkCard: CardView? = null
    private var viewModel: HeadlinesListViewModel? = null
    /**
     * The source filter passed by refreshTask and onRefresh. It starts empty, and this class only
     * reads it.
     */
    var defaultSources: List<String> = emptyList()
    /**
     * Read from the "ViewContextKey" argument in onAttach. While it is null, most methods here do
     * nothing.
     */
    var viewContext: HeadlineEntry? = null
    private var actionBar: ActionBar? = null
    /**
     * Created on the main looper in onCreateView. refreshTask reschedules itself on it, and
     * onPause removes it.
     */
    private var handler: Handler? = null
    private var detailsContainer: FrameLayout? = null
    /**
     * Cached in onAttach. Uses inside this class refer to this field, not to Fragment's own
     * accessor.
     */
    private var activity: Activity? = null

    /**
     * Receives the confirmed selections from the filter dialogs opened by
     * actionListener.onFilterClicked.
     */
    private val headlinesListener: CategoryActionCallback = object : CategoryActionCallback {
        // The publisher path. It only stores featuredLocal for each entry; it saves no source list
        // and starts no fetch.
        override fun onItems(list: List<Category>) {
            /* Callback to update category featured local status */
            for (article in list) {
                this@HeadlinesListFragment.viewModel!!.updateCategoryFeaturedLocal(
                    article.id, article.featuredLocal, article.sourceId
                )
            }
        }

        // The path for LOCAL and INTERNATIONAL. It stores each entry's featuredInternational flag
        // and collects the source ids of the checked entries. For example, three entries flagged
        // true, false, true yield two ids.
        override fun onKeyedItems(key: String?, list: List<Category>) {
            val activeInternationalSources: MutableList<String> = mutableListOf()
            for (article in list) {
                viewModel!!.updateCategoryFeatured(article.id, article.featuredInternational)
                if (article.featuredInternational) {
                    activeInternationalSources.add(article.sourceId)
                }
            }
            // LOCAL saves under the entry's country and INTERNATIONAL under "inter". These are the
            // same keys that onStart and onFilterClicked use to read the sources back.
            viewContext?.let {
                when (it.kind) {
                    HeadlinesFragmentType.LOCAL -> {
                        CustomTabsHelper.saveCountrySources(
                            this@HeadlinesListFragment,
                            it.country,
                            activeInternationalSources
                        )
                        fetchHeadlines(activeInternationalSources)
                    }
                    HeadlinesFragmentType.INTERNATIONAL -> {
                        CustomTabsHelper.saveCountrySources(
                            this@HeadlinesListFragment, "inter", activeInternationalSources
                        )
                        fetchHeadlines(activeInternationalSources)
                    }
                    else -> {
                    }
                }
            }
            // If nothing is selected, the host's ad permission is left as it was.
            if (activeInternationalSources.isNotEmpty()) {
                updateSourceFilter(activeInternationalSources)
            }
        }

        // The CATEGORY path. Sources are saved under the entry's sourceId, and the fetch runs even
        // if viewContext is null.
        override fun onAllItems(list: List<Category>) {
            val activeInternationalSources: MutableList<String> = mutableListOf()
            for (article in list) {
                viewModel!!.updateCategoryFeatured(article.id, article.featuredInternational)
                if (article.featuredInternational) {
                    activeInternationalSources.add(
                        article.sourceId
                    )
                }
            }
            viewContext?.let {
                CustomTabsHelper.saveCategorySources(
                    this@HeadlinesListFragment, it.sourceId, activeInternationalSources
                )
            }
            fetchHeadlines(
                activeInternationalSources
            )
            if (activeInternationalSources.isNotEmpty()) {
                updateSourceFilter(activeInternationalSources)
            }
        }
    }
    /**
     * Passed to viewModel.fetchHeadlines, so its callbacks report the outcome of each fetch.
     */
    private val connectionListener: HeadlinesListener = object : HeadlinesListener {
        override fun onUpdateRequired(required: Boolean) {
            (activity as HeadlinesBaseActivity).hideProgress()

            // Only a required update closes the host. Otherwise just the progress indicator is
            // hidden.
            if (required) {
                val activity = activity as HeadlinesBaseActivity
                val intent = Intent()
                intent.putExtra("MainActivityResetSourceKey", MainActivityResetSource.HEADLINES)
                // The launching activity receives result code 2020 with
                // MainActivityResetSource.HEADLINES under "MainActivityResetSourceKey".
                activity.setResult(2020, intent)
                activity.finish()
            }
        }

        // The dialog appears only when an adapter exists and holds no items. With no adapter yet,
        // only the progress indicator is hidden.
        override fun onConnectionError() {
            val adapter: RecyclerView.Adapter<*>? = recyclerView!!.adapter

            if (adapter != null && adapter.itemCount == 0) {
                InfoDialog(
                    requireActivity(),
                    getString(R.string.error_internet_title),
                    getString(R.string.error_internet_message),
                    getString(R.string.ok),
                    0
                ).show()
            }

            (activity as HeadlinesBaseActivity).hideProgress()
        }

        // Only the major fragment logs the analytics event. The error dialog is still shown for
        // any fragment whose list is empty.
        override fun onFetchError() {
            viewContext?.let {
                val key: String = buildSourceKey(entry = it)

                if (tag == "Headlines_List_Fragment_Major") {
                    // For example, a non-publisher entry labelled "World" gives the key "World",
                    // and "ServerErrorPopup-World" is what reaches sanitizeName.
                    val impression_id = sanitizeName("ServerErrorPopup-$key")

                    (activity as HeadlinesBaseActivity).analytics.logEvent(impression_id, null)
                }
            }

            val adapter: RecyclerView.Adapter<*>? = recyclerView!!.adapter

            if (adapter != null && adapter.itemCount == 0) {
                ServerErrorDialog(
                    requireActivity(),
                    getString(R.string.error_fetching_main_content_title),
                    getString(R.string.error_fetching_main_content_message),
                    getString(R.string.error_fetching_main_content_positive_button),
                    getString(R.string.cancel),
                    getString(R.string.error_fetching_main_content_neutral_button),
                    ServerErrorCallback(this@HeadlinesListFragment)
                ).show()
            }

            (activity as HeadlinesBaseActivity).hideProgress()
        }
    }

    /**
     * Without this, the framework would not call onCreateOptionsMenu for this fragment.
     */
    init {
        setHasOptionsMenu(true)
    }

    /**
     * Looks up an optional details container in the host layout, then creates the fragment-scoped
     * view model.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val detailsFrame: FrameLayout? =
            activity?.findViewById(R.id.fl_headlines_details_container)
        detailsContainer = if (detailsFrame is FrameLayout) detailsFrame else null

        detailsContainer?.apply {
            if (visibility == View.VISIBLE) {
            }
        }

        // Every later use of viewModel dereferences it with !!, so calls that reach it before this
        // point would throw.
        viewModel = ViewModelProvider(this).get(HeadlinesListViewModel::class.java)
    }

    /**
     * Items that the host or an earlier pass may already have added are removed first, so
     * inflating again does not duplicate them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menu.findItem(R.id.action_menu) != null) {
            menu.removeItem(R.id.action_menu)
        }

        if (menu.findItem(R.id.action_share) != null) {
            menu.removeItem(R.id.action_share)
        }

        if (menu.findItem(R.id.action_bookmark) != null) {
            menu.removeItem(R.id.action_bookmark)
        }

        val menuItem: MenuItem
        val listener: HeadlineMenuItemListener
        // A null viewContext gives a null kind, which falls through to the general action menu.
        val kind: HeadlinesFragmentType? = viewContext?.kind

        // LIST gets the share menu, BOOKMARK gets none, and every other kind gets the general
        // menu.
        if (kind == HeadlinesFragmentType.LIST) {
            inflater.inflate(R.menu.actionbar_menu_share, menu)

            menuItem = menu.findItem(R.id.action_share)
            listener = HeadlineMenuItemListener(this, 0)
        } else if (kind == HeadlinesFragmentType.BOOKMARK) {
            // Bookmarks get no menu
            return
        } else {
            inflater.inflate(R.menu.actionbar_menu, menu)

            menuItem = menu.findItem(R.id.action_menu)
            listener = HeadlineMenuItemListener(this, 1)
        }

        menuItem.setOnMenuItemClickListener(listener)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    /**
     * Only the home button is handled here, by going back. Returning false for anything else lets
     * other handlers process the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true

        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()

            else -> handled = false
        }

        return handled
    }

    /**
     * The arguments and the action bar are read here, so viewContext is set before onCreateView
     * and onStart run. updateTitle needs actionBar assigned first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.activity = getActivity()
        // If the key is missing, this yields null, which leaves viewContext null.
        this.viewContext = requireArguments().getParcelable("ViewContextKey")

        this.actionBar = (this.activity as AppCompatActivity).supportActionBar

        updateTitle()
    }

    /**
     * Inflates the list layout, gives the list a vertical layout manager and creates the handler
     * that refreshTask needs.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val view: View? = inflater.inflate(R.layout.fragment_headlines_list, container, false)

        recyclerView = view!!.findViewById(R.id.rv_headlines)
        bookmarkCard = view.findViewById(R.id.cv_bookmark_example)

        recyclerView!!.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false
        )

        // onPause and refreshTask dereference handler with !!, so it has to exist before either of
        // them runs.
        handler = Handler(Looper.getMainLooper())

        // BOOKMARK and LIST load from local queries rather than through fetchHeadlines, so nothing
        // else would hide the host's progress for them.
        viewContext?.apply {
            if (kind == HeadlinesFragmentType.BOOKMARK || kind == HeadlinesFragmentType.LIST) {
                (activity as HeadlinesBaseActivity).hideProgress()
            }

            setBookmarkVisible(this.kind == HeadlinesFragmentType.BOOKMARK)
        }

        return view
    }

    /**
     * Clearing the adapter detaches it from the destroyed view. The recyclerView field itself
     * still refers to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        recyclerView!!.adapter = null
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    override fun onStart() {
        super.onStart()

        viewContext?.apply {
            when (this.kind) {
                HeadlinesFragmentType.LIST -> {
                    // Local copies of the properties allow the null checks below to smart-cast
                    // them.
                    val urlKey = urlKey
                    val language = language

                    // The query runs only when both values are non-empty, although only the
                    // language is passed to getByCategory.
                    if (!urlKey.isNullOrEmpty() && !language.isNullOrEmpty()) {
                        (viewModel!!.headlineStore.target as HeadlineDao).getByCategory(language)
                            .observe(viewLifecycleOwner,
                                HeadlinesObserver(this@HeadlinesListFragment, 1))
                    }
                }

                HeadlinesFragmentType.BOOKMARK -> (viewModel!!.headlineStore.target as HeadlineDao).getBookmarked()
                    .observe(viewLifecycleOwner, HeadlinesObserver(
                        this@HeadlinesListFragment,
                        0
                    ))

                else -> {
                    // Posts the refresh task once the selected sources are known
                    val retryCallback = object : RetryCallback {
                        override fun onRetry() {
                            // Starting refreshTask here begins the periodic loop; a pending run is
                            // dropped first, so a retry from a source observer never adds a loop.
                            handler!!.removeCallbacks(refreshTask)
                            handler!!.post(refreshTask)
                        }
                    }

                    // Each kind watches its own source-id query: LOCAL by country, INTERNATIONAL
                    // under "inter", CATEGORY by sourceId and PUBLISHER by urlKey.
                    when (this.kind) {
                        HeadlinesFragmentType.LOCAL -> {
                            viewModel!!.featuredRepo.categoryDao.observeCountrySourceIds(
                                this.country, sourceId
                            ).observe(viewLifecycleOwner, FeaturedLocalObserver(
                                this@HeadlinesListFragment,
                                retryCallback))
                        }

                        HeadlinesFragmentType.INTERNATIONAL -> viewModel!!.featuredRepo.categoryDao
                            .observeCountrySourceIds("inter", sourceId)
                            .observe(viewLifecycleOwner, InternationalObserver(
                                this@HeadlinesListFragment,
                                retryCallback))

                        HeadlinesFragmentType.CATEGORY -> viewModel!!.featuredRepo.categoryDao
                            .observeCategorySourceIds(sourceId)
                            .observe(viewLifecycleOwner, CategoryObserver(
                                this@HeadlinesListFragment,
                                retryCallback))

                        HeadlinesFragmentType.PUBLISHER -> viewModel!!.featuredRepo.categoryDao
                            .observePublisherSourceIds(urlKey)
                            .observe(viewLifecycleOwner, UrlObserver(
                                this@HeadlinesListFragment,
                                retryCallback))

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers this fragment as the host's current one. fetchHeadlines reads that tag to decide
     * whether to show progress.
     */
    override fun onResume() {
        super.onResume()

        val activity = activity as HeadlinesBaseActivity
        activity.currentFragment = this
        activity.onFragmentChanged()
    }

    /**
     * Stops the refresh loop and cancels any running fetch. The loop starts again only when a
     * source observer calls the retry callback.
     */
    override fun onPause() {
        super.onPause()

        handler!!.removeCallbacks(refreshTask)
        viewModel!!.cancelFetchHeadlines()
    }

    /**
     * Replaces the adapter on every call. Each kind has its own group mode, and LIST, PUBLISHER or
     * a null kind fall back to GENERIC.
     */
    fun setupAdapter(list: List<Headline>) {
        viewContext?.apply {
            when (this.kind) {
                HeadlinesFragmentType.LOCAL -> recyclerView!!.adapter =
                    HeadlinesAdapter(HeadlineAdapterType.LOCAL.groupMode,
                    requireActivity(),
                    list)
                HeadlinesFragmentType.INTERNATIONAL -> recyclerView!!.adapter =
                    HeadlinesAdapter(HeadlineAdapterType.INTERNATIONAL.groupMode,
                    requireActivity(),
                    list)
                HeadlinesFragmentType.CATEGORY -> recyclerView!!.adapter =
                    HeadlinesAdapter(HeadlineAdapterType.CATEGORY.groupMode,
                    requireActivity(),
                    list)
                HeadlinesFragmentType.BOOKMARK -> recyclerView!!.adapter =
                    HeadlinesAdapter(HeadlineAdapterType.BOOKMARK.groupMode,
                    requireActivity(),
                    list)
                else -> recyclerView!!.adapter =
                    HeadlinesAdapter(HeadlineAdapterType.GENERIC.groupMode, requireActivity(), list)
            }
        }
    }

    /**
     * For BOOKMARK, the task ends without rescheduling. Fragments that are not the major one keep
     * rescheduling but never fetch.
     */
    private val refreshTask: Runnable = object : Runnable {
        override fun run() {
            viewContext?.let {
                if (it.kind != HeadlinesFragmentType.BOOKMARK) {
                    if (tag == "Headlines_List_Fragment_Major") {
                        fetchHeadlines(defaultSources)
                    }

                    // postDelayed takes milliseconds. A frequency of 60000, for example, reruns
                    // the task once a minute.
                    handler!!.postDelayed(this, AppPreferences.getRefreshFrequency())
                }
            }
        }
    }

    /**
     * Does nothing for LIST or a null entry. Progress is shown only when the host's current
     * fragment is the major one, and connectionListener hides it again.
     */
    fun fetchHeadlines(sourceFilter: List<String>) {
        viewContext?.let {
            if (it.kind != HeadlinesFragmentType.LIST) {
                val activity = activity as HeadlinesBaseActivity
                if (activity.currentFragment?.tag == "Headlines_List_Fragment_Major") {
                    activity.progressLayout.visibility = View.VISIBLE
                }

                viewModel!!.fetchHeadlines(
                    it, sourceFilter, connectionListener
                )
            }
        }
    }

    /**
     * Handlers for header or menu actions: sharing, opening the entry's link, refreshing,
     * filtering sources and reporting.
     */
    val actionListener: HeadlineActions = object : HeadlineActions {
        override fun onShareClicked() {
            // With no adapter, the list falls back to empty, so nothing is shared.
            val headlines: List<Headline> =
                (recyclerView!!.adapter as HeadlinesAdapter?)?.getHeadlines() ?: emptyList()

            // An empty list, or no list yet, shares nothing.
            if (!headlines.isEmpty()) {
                DialogUtils.showShareDialog(requireActivity(),
                    headlines)
            }
        }

        // Entries without a link open nothing.
        override fun onOpenLinkClicked() {
            viewContext?.apply {
                this.link?.let {
                    CustomTabsIntent.Builder().build().launchUrl(requireActivity(), Uri.parse(it))
                }
            }
        }

        override fun onRefresh() {
            if (tag == "Headlines_List_Fragment_Major") {
                fetchHeadlines(defaultSources)
            }
        }

        // The dialogs change the Category objects in place, and OK passes that same list to
        // headlinesListener.
        override fun onFilterClicked() {
            var entries: List<Category>

            // INTERNATIONAL uses the "inter" key. Every other kind uses the entry's country, which
            // may be null.
            val countryOrVocabulary: String? =
                if ((viewContext?.kind == HeadlinesFragmentType.INTERNATIONAL)) "inter" else viewContext?.country

            when (viewContext?.kind) {
                HeadlinesFragmentType.LOCAL, HeadlinesFragmentType.INTERNATIONAL -> {
                    entries = this@HeadlinesListFragment.viewModel!!.featuredRepo.categoryDao.getCountrySources(
                        countryOrVocabulary, viewContext?.sourceId
                    )

                    val sources = entries
                    this@HeadlinesListFragment.showSourceFilterDialog(sources) {
                        headlinesListener.onKeyedItems(countryOrVocabulary, sources)
                    }
                }

                HeadlinesFragmentType.CATEGORY -> {
                    entries = this@HeadlinesListFragment.viewModel!!.featuredRepo.categoryDao.getCategorySources(
                        viewContext?.sourceId)

                    val sources = entries
                    this@HeadlinesListFragment.showSourceFilterDialog(sources) {
                        headlinesListener.onAllItems(sources)
                    }
                }

                HeadlinesFragmentType.PUBLISHER -> {
                    // A publisher entry with a null urlKey shows no dialog.
                    viewContext?.urlKey?.let {
                        entries = this@HeadlinesListFragment.viewModel!!.featuredRepo.categoryDao.getPublisherSources(
                            it
                        )

                        val sources = entries
                        this@HeadlinesListFragment.showUrlFilterDialog(sources) {
                            headlinesListener.onItems(sources)
                        }
                    }
                }

                else -> {
                }
            }
        }

        override fun onReport(message: String?) {
            DialogUtils.showReportDialog(requireActivity(), message.orEmpty())
        }
    }

    /**
     * bookmarkCard is set in onCreateView, so this must be called after that.
     */
    fun setBookmarkVisible(visible: Boolean) {
        this.bookmarkCard!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * If the host has no support action bar, nothing changes.
     */
    fun updateTitle() {
        viewContext?.let { actionBar?.title = it.title }
    }

    /**
     * Ads are allowed only when no active source appears in the stored "non_adsense_local_sources"
     * set. For example, active sources [a, b] and a stored set {b} intersect to {b}, so
     * adSenseAllowed becomes false.
     */
    fun updateSourceFilter(activeSources: List<String>) {
        val activity = activity as HeadlinesBaseActivity
        // Active sources that are also listed as non-AdSense local sources
        val nonLocalBlockedSources: List<String> = AppPreferences.preferences
            .getStringSet("non_adsense_local_sources", emptySet())!!.toList()
        val unblocked_sources = activeSources.intersect(nonLocalBlockedSources)

        activity.adSenseAllowed = unblocked_sources.isEmpty()
        activity.refreshAds()
    }

    fun buildSourceKey(entry: HeadlineEntry): String {
        // For PUBLISHER, the key is urlKey and title joined by a dash, so urlKey "x" and title "Y"
        // give "x-Y". Every other kind uses its label, or an empty string when the label is null.
        return if (entry.kind == HeadlinesFragmentType.PUBLISHER) "${entry.urlKey}-${entry.title}" else entry.label.orEmpty()
    }

    /**
     * Lists each sourceName with its check state taken from featuredInternational, in the same
     * order as categories, so that which indexes both lists.
     */
    private fun showSourceFilterDialog(
        categories: List<Category>,
        onConfirm: () -> Unit,
    ) {
        /* Shows source filter dialog */
        val sourceNames: MutableList<String> = mutableListOf()
        val itemFeaturedStatus: MutableList<Boolean> = mutableListOf()

        for (article in categories) {
            sourceNames.add(article.sourceName)
            itemFeaturedStatus.add(article.featuredInternational)
        }

        // Any exception while building or showing the dialog is printed and swallowed, so the user
        // simply sees no dialog.
        try {
            // Theme value 0 selects the light dialog style; any other value selects the dark one.
            val theme = if (AppPreferences.getAppTheme() == 0) R.style.AppThemeLight_AlertDialogTheme
            else R.style.AppThemeDark_AlertDialogTheme
            val builder = AlertDialog.Builder(requireActivity(), theme)
            builder.setTitle(AppContext.context.getString(R.string.edit_title))
            builder.setMultiChoiceItems(
                sourceNames.toTypedArray(), itemFeaturedStatus.toBooleanArray()
            ) { _, which, isChecked ->
                itemFeaturedStatus[which] = isChecked
                // Toggles are written into the Category object at once. Cancel skips onConfirm but
                // does not undo them.
                categories[which].featuredInternational = isChecked
            }
            builder.setPositiveButton(AppContext.context.getString(R.string.ok)) { _, _ ->
                onConfirm()
            }
            builder.setNegativeButton(AppContext.context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            positionDialog(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like showSourceFilterDialog, but shows each name and reads and writes featuredLocal.
     */
    private fun showUrlFilterDialog(
        categories: List<Category>,
        onConfirm: () -> Unit,
    ) {
        /* Shows the filter dialog for a publisher's sources, based on their local featured status */
        val sourceNames: MutableList<String> = mutableListOf()
        val itemFeaturedStatus: MutableList<Boolean> = mutableListOf()

        for (article in categories) {
            sourceNames.add(article.name)
            itemFeaturedStatus.add(article.featuredLocal)
        }

        try {
            val theme = if (AppPreferences.getAppTheme() == 0) R.style.AppThemeLight_AlertDialogTheme
            else R.style.AppThemeDark_AlertDialogTheme
            val builder = AlertDialog.Builder(requireActivity(), theme)
            builder.setTitle(AppContext.context.getString(R.string.edit_title))
            builder.setMultiChoiceItems(
                sourceNames.toTypedArray(), itemFeaturedStatus.toBooleanArray()
            ) { _, which, isChecked ->
                itemFeaturedStatus[which] = isChecked
                // Changes the caller's Category objects directly, so the list handed to onConfirm
                // already holds the new flags.
                categories[which].featuredLocal = isChecked
            }
            builder.setPositiveButton(AppContext.context.getString(R.string.ok)) { _, _ ->
                onConfirm()
            }
            builder.setNegativeButton(AppContext.context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            positionDialog(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Shows the dialog with a transparent background, moved up by a tenth of the screen height
    private fun positionDialog(dialog: AlertDialog) {
        // The dialog is shown before its attributes are copied, so the window's current values
        // serve as the base for the change.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()

        val windowManager = AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val params = WindowManager.LayoutParams()
        // For example, a display 2400 pixels tall gives an offset of 240, so y becomes -240.
        val offset = point.y / 10
        params.copyFrom(dialog.window?.attributes)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.y = -offset
        (dialog.window as Window).attributes = params
    }

    companion object {
        const val FLAG_NONE: Int = 0
    }
}
