package app.news.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CategoryRepository
import app.repository.EventRepository
import app.repository.SourceRepository
import app.tasks.AppPreferences
import app.tasks.TaskDispatcher
import com.valtedor.news.data_layer.repository.AppRoomDatabase
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import app.tasks.DeleteOldHeadlinesTask
import java.util.concurrent.Executors
import main.FetchListener
import network.NetworkService
import menu.MenuItemViewModel
import network.NonAdSenseSourcesResponse
import network.SourcesListener
import network.SourcesNonAdSenseListener
import network.SourcesResponse
import news.model.Category
import news.model.Event
import news.model.InternationalSource
import news.model.MainMenuItem
import news.model.Publisher
import news.model.Source
import news.model.Weather
import store.MenuItemStore

class MainActivityViewModel: ViewModel() {

    var listener                    : MainActivityListener?     = null
    val networkServiceSourcesListener = object: SourcesListener {
        override fun onFetchSuccess(response: SourcesResponse) {

            // ADD SOURCES TO DB & SHARED PREFS
            save(
                    response.databaseVersion,
                    response.internationalSources,
                    response.localSources,
                    response.contact,
                    response.publishers,
                    response.nonAdSenseLocalSources,
                    response.events,
                    response.weather,
            )
        }
        // Both error paths need listener to be set before the fetch reports back; a null listener
        // throws here.
        override fun onFetchError() { listener!!.onFetchError() }
        override fun onConnectionError() { listener!!.onConnectionError() }
    }

    val categoryRepository          = CategoryRepository((AppRoomDatabase.companion.getInstance(viewModelScope)).categoryDao())
    val sourceRepository           = SourceRepository((AppRoomDatabase.companion.getInstance(viewModelScope)).sourceDao())
    val weatherStore                = TaskDispatcher((AppRoomDatabase.companion.getInstance(viewModelScope)).weatherDao())

    val menuItemStore               = MenuItemStore((AppRoomDatabase.companion.getInstance(viewModelScope)).mainMenuItemDao())
    val networkServiceSourcesNonAdSenseListener = NonAdSenseListener()

    val eventRepository             = EventRepository((AppRoomDatabase.companion.getInstance(viewModelScope)).eventDao())
    val headlineStore               = TaskDispatcher((AppRoomDatabase.companion.getInstance(viewModelScope)).headlineDao())
    private val publisherStore      = TaskDispatcher((AppRoomDatabase.companion.getInstance(viewModelScope)).publisherDao())
    /**
     * This value is stored as the default main menu item count on every successful fetch.
     */
    private val mainMenuItemCount   = 3

    private var sources: MutableList<Source>   = mutableListOf()

    private fun save(serverDBVersion: Int, internationalSources: List<InternationalSource>, localSources: List<Source>, contact: String, publishers: List<Publisher>?, nonAdSenseLocalSources: List<String>, events: List<Event>?, weather: List<Weather>?) {

        // This scope is not tied to the ViewModel, so the save keeps running after it is cleared.
        // Each write inside is awaited, so onDone() runs once all of them have finished.
        CoroutineScope(EmptyCoroutineContext).launch {

            // SAVE SERVER DB VERSION TO SHARED PREFS
            AppPreferences.putServerDBVersion(serverDBVersion)

            // ADD INTERNATIONAL SOURCES TO MAIN MENU
            val mainMenu            = mutableListOf<MenuItemViewModel>()

            // LOCAL
            val local = MainMenuItem("local", 0, 0, "local")
            // "local" is always the first item, with sortId 0, so bookmarks always has a previous
            // item to count from.
            mainMenu.add(MenuItemViewModel(local))
            saveMainMenuItem(local)

            // SOURCES
            internationalSources.forEach {

                val sourceMenuItem = MainMenuItem(it.id, it.sortId, 0, it.id)
                mainMenu.add(MenuItemViewModel(sourceMenuItem))

                saveMainMenuItem(sourceMenuItem)
                saveCategories(it.categories)
            }

            // BOOKMARKS
            val bookmarks = MainMenuItem("bookmarks", mainMenu.last().sortId.plus(1), 0, "bookmarks")
            mainMenu.add(MenuItemViewModel(bookmarks))
            saveMainMenuItem(bookmarks)

            // EVENTS
            events?.let {

                // Runs only when events is non-null. An empty list still adds the menu item, and
                // the weather, contact and settings sortIds all shift by one.
                val eventsMenuItem = MainMenuItem("events", mainMenu.last().sortId.plus(1), 5, "events")
                mainMenu.add(MenuItemViewModel(eventsMenuItem))

                saveMainMenuItem(eventsMenuItem)

                // ADD EVENTS
                eventRepository.insertAll(it)
            }

            // WEATHER
            weather?.let {

                val eventsMenuItem = MainMenuItem("weather", mainMenu.last().sortId.plus(1), 6, "weather")
                mainMenu.add(MenuItemViewModel(eventsMenuItem))

                saveMainMenuItem(eventsMenuItem)

                // ADD WEATHER
                saveWeather(it)
            }

            // CONTACT
            AppPreferences.putEmail(contact)
            val contactMenuItem = MainMenuItem("contact", mainMenu.last().sortId.plus(1), 7, "social")
            mainMenu.add(MenuItemViewModel(contactMenuItem))
            saveMainMenuItem(contactMenuItem)

            // SETTINGS
            val settingsMenuItem = MainMenuItem("settings", mainMenu.last().sortId.plus(1), 4, "settings")
            mainMenu.add(MenuItemViewModel(settingsMenuItem))
            saveMainMenuItem(settingsMenuItem)


            // SAVE LOCAL SOURCES
            // the stored ones are merged with the fetched ones; save all if none is stored
            sources = sourceRepository.dao.allSources
            if  (sources.isEmpty()) { sourceRepository.insertAll(localSources)
            } else {

                // Merge step. Ids found in both lists are updated, new ids are inserted, and ids
                // found only in sources are deleted along with their featured entry.
                val idsFetched  = sources.map { it.id }
                val idsDone     = mutableListOf<String>()

                localSources.forEach {

                    val source = sources.find { db -> db.id == it.id }
                    // if source exists in db, update
                    if (source != null) {

                        // Only link, name and hasFeeds come from the server; other fields of the
                        // stored source stay as they are.
                        source.link         = it.link
                        source.name         = it.name
                        source.hasFeeds     = it.hasFeeds

                        // Any id in idsFetched that never reaches idsDone is removed after the
                        // loop.
                        idsDone.add(source.id)

                        updateSource(source)

                    // if source isn't in db, save
                    } else { sourceRepository.insert(it) }
                }


                // remove sources in db that aren't in server response
                idsFetched.forEach { if (it !in idsDone) { removeSource(it); removeFeatured(it) } }
            }

            // SAVE ALL LOCAL CATEGORIES
            localSources.forEach { saveCategories(it.categories) }

            // SAVE NON ADSENSE SOURCES TO SHARED PREFS
            AppPreferences.putNonAdSenseLocalSources(nonAdSenseLocalSources)

            // SET DEFAULT MENU ITEM COUNT
            AppPreferences.putMainMenuDefaultItemCount(mainMenuItemCount)

            // ADD PUBLISHERS
            publishers?.let { publisherStore.refreshItems(it) }

            // NOTIFY LISTENER
            listener!!.onDone()
        }
    }

    // HOME SCREEN: row 0 shows the visible main menu items, row 1 the featured sources.
    val mainMenuLiveData = Pair("menu", menuItemStore.dao.observeVisibleMainMenuItems())
    val featuredSourcesLiveData = Pair("sources", sourceRepository.dao.observeFeatured())

    /** Every main menu item, for the edit dialog. */
    val mainMenuItemsAll: List<MainMenuItem> get() = menuItemStore.dao.mainMenuItems

    /** Every local source, for the edit dialog. */
    val allSources: List<Source> get() = sourceRepository.dao.allSources

    fun isReset(): Boolean = isMainMenuEmpty()

    /** The stored source with this id, once it exists; later changes to it are not passed on. */
    fun getFirstById(id: String): LiveData<Source> = MediatorLiveData<Source>().apply {
        val source = sourceRepository.dao.findById(id)
        addSource(source) {
            if (it != null) {
                removeSource(source)
                value = it
            }
        }
    }

    /**
     * Fetches the sources and saves them. When the server's database version differs from the one
     * stored, a filled menu is reset partially first, unless this fetch follows such a reset.
     */
    fun processFetch(fetchListener: FetchListener, partialReset: Boolean) {
        listener = object : MainActivityListener {
            override fun onFetchError() = fetchListener.onFetchError()
            override fun onConnectionError() = fetchListener.onConnectionError()
            override fun onDone() = fetchListener.onFetchCompleted()
        }
        fetchListener.onFetchStarted()
        NetworkService.fetchSources(object : SourcesListener by networkServiceSourcesListener {
            override fun onFetchSuccess(response: SourcesResponse) {
                val stored = AppPreferences.preferences.getInt("server_db_version", response.databaseVersion)
                if (!partialReset && stored != response.databaseVersion && !isMainMenuEmpty()) fetchListener.onResetRequired()
                else networkServiceSourcesListener.onFetchSuccess(response)
            }
        })
    }

    fun updateNonAdSenseSources() = NetworkService.fetchSourcesNonAdSense(networkServiceSourcesNonAdSenseListener)

    fun updateMainMenuItem(id: String, visible: Boolean) { menuItemStore.dao.updateVisible(id, visible) }

    fun updateFeatured(id: String, featured: Boolean) { sourceRepository.dao.updateFeatured(id, featured) }

    /** Drops the headlines older than the content age setting, on a background thread. */
    fun deleteOldHeadlines() {
        val cutoff = System.currentTimeMillis() - AppPreferences.getContentAge()
        Executors.newSingleThreadExecutor().apply { execute(DeleteOldHeadlinesTask(headlineStore, cutoff, Handler(Looper.getMainLooper()))); shutdown() }
    }

    /**
     * A null result from getFeatured() is treated as an empty menu.
     */
    fun isMainMenuEmpty(): Boolean { return sourceRepository.dao.getFeatured()?.run { isEmpty() } ?: true }

    // ASYNCS
    private suspend fun saveCategories(categories: List<Category>) { categoryRepository.insertAll(categories) }

    // REPOSITORIES
    private suspend fun saveMainMenuItem(item: MainMenuItem) { menuItemStore.save(item) }

    private suspend fun updateSource(source: Source) { sourceRepository.update(source) }

    private suspend fun removeSource(id: String) { sourceRepository.delete(id) }

    private suspend fun removeFeatured(id: String) { sourceRepository.deleteFeatured(id) }

    private suspend fun saveWeather(weather: List<Weather>) { weatherStore.refreshItems(weather) }

    inner class NonAdSenseListener: SourcesNonAdSenseListener {
        override fun onFetchSuccess(response: NonAdSenseSourcesResponse) {

            // Only the non-AdSense list is written; this coroutine is not cancelled with the
            // ViewModel.
            CoroutineScope(EmptyCoroutineContext).launch {
                // SAVE NON ADSENSE SOURCES TO SHARED PREFS
                AppPreferences.putNonAdSenseLocalSources(response.nonAdSenseLocalSources)
            }
        }
    }
}
