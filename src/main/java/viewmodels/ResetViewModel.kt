package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CategoryRepository
import app.feeds.FeedRepository
import app.repository.EventRepository
import app.repository.SourceRepository
import app.tasks.TaskDispatcher
import com.valtedor.news.data_layer.repository.AppRoomDatabase

/**
 * The repositories of a reset, one for each step of its deletion chain, in order: events, main
 * menu, sources, categories, weather, publishers, headlines.
 */
class ResetViewModel : ViewModel() {
    /**
     * All seven repositories share this one database instance.
     */
    private val database = AppRoomDatabase.companion.getInstance(viewModelScope)

    /**
     * The order follows the chain: event, main menu, source, category, weather, publisher and
     * headline DAOs.
     */
    val headlinesLoader = EventRepository(database.eventDao())
    val eventsUpdater = FeedRepository(database.mainMenuItemDao())
    val mainMenuUpdater = SourceRepository(database.sourceDao())
    val sourcesUpdater = CategoryRepository(database.categoryDao())
    val categoriesDeleter = TaskDispatcher(database.weatherDao())
    val weatherDeleter = TaskDispatcher(database.publisherDao())
    val publishersLoader = TaskDispatcher(database.headlineDao())
}
